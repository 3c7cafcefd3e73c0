package com.altedor.picsa.config;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.DefaultTextDesign;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;

/**
 * The assets the editor's lists name by id: the fonts of the font pack, the crop aspects and the
 * text designs.
 */
public abstract class EditorAssets {

    /**
     * The folder of the font files in the app's assets.
     */
    private static final String FONT_FOLDER = "fonts/";

    /**
     * Gives the editor the app's font pack and adds the assets its lists name to its AssetConfig. A
     * font item's name is its file name in the font folder; each text design of UiConfigTextDesign
     * lays out its text with {@link DefaultTextDesign}.
     */
    public static void register(@NonNull StateHandler stateHandler) {
        AssetConfig assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
        UiConfigText uiConfigText = stateHandler.getSettingsModel(UiConfigText.class);
        uiConfigText.setFontList(FontList.getFontPack());
        for (FontItem item : uiConfigText.getFontList()) {
            assetConfig.addAsset(new FontAsset(item.getId(), FONT_FOLDER + item.getName()));
        }

        assetConfig.addAsset(
                CropAspectAsset.FREE_CROP,
                new CropAspectAsset("imgly_crop_1_1", 1, 1, false),
                new CropAspectAsset("imgly_crop_16_9", 16, 9, false),
                new CropAspectAsset("imgly_crop_9_16", 9, 16, false),
                new CropAspectAsset("imgly_crop_4_3", 4, 3, false),
                new CropAspectAsset("imgly_crop_3_4", 3, 4, false),
                new CropAspectAsset("imgly_crop_3_2", 3, 2, false),
                new CropAspectAsset("imgly_crop_2_3", 2, 3, false)
        );

        for (TextDesignItem item : stateHandler.getSettingsModel(UiConfigTextDesign.class).getTextDesignList()) {
            assetConfig.addAsset(new DefaultTextDesign(item.getId()));
        }
    }
}
