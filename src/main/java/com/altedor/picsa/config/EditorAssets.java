package com.altedor.picsa.config;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.text_design.layout.DefaultTextDesign;
import ly.img.android.pesdk.ui.panels.item.FontItem;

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
     * The ids of the text designs; each lays out its text with {@link DefaultTextDesign}.
     */
    private static final String[] TEXT_DESIGN_IDS = {
            "imgly_text_design_blocks",
            "imgly_text_design_rotated",
            "imgly_text_design_blocks_light",
            "imgly_text_design_equal_width",
            "imgly_text_design_masked",
            "imgly_text_design_celebrate",
            "imgly_text_design_sunshine",
            "imgly_text_design_masked_badge",
            "imgly_text_design_blocks_condensed",
            "imgly_text_design_celebrate_simple",
            "imgly_text_design_equal_width_fat",
            "imgly_text_design_watercolor",
            "imgly_text_design_particles",
            "imgly_text_design_masked_speech_bubble",
            "imgly_text_design_masked_speech_bubble_comic",
            "imgly_text_design_multiline"
    };

    /**
     * Adds the assets to the config. A font item's name is its file name in the font folder.
     */
    public static void register(@NonNull AssetConfig assetConfig) {
        for (FontItem item : FontList.getFontPack()) {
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

        for (String id : TEXT_DESIGN_IDS) {
            assetConfig.addAsset(new DefaultTextDesign(id));
        }
    }
}
