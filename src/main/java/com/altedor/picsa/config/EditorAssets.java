package com.altedor.picsa.config;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.assets.frame.basic.R;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.DefaultTextDesign;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;

/**
 * The assets the editor's lists name by id: the fonts of the font pack, the crop aspects, the text
 * designs and the frames.
 */
public abstract class EditorAssets {

    /**
     * The folder of the font files in the app's assets.
     */
    private static final String FONT_FOLDER = "fonts/";

    /**
     * The width of a frame of the basic frame pack relative to the shorter image side, until the
     * user changes it.
     */
    private static final float FRAME_SCALE = 0.1f;

    /**
     * Gives the editor the app's font pack and adds the assets its lists name to its AssetConfig. A
     * font item's name is its file name in the font folder; each text design of UiConfigTextDesign
     * lays out its text with {@link DefaultTextDesign}. The frame list holds no frame and the frames
     * of the basic frame pack.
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

        assetConfig.addAsset(FrameAsset.NONE_FRAME);
        stateHandler.getSettingsModel(UiConfigFrame.class).setFrameList(
                new FrameItem(FrameAsset.NONE_FRAME.getId(), R.string.pesdk_frame_button_none,
                        ImageSource.create(R.drawable.imgly_icon_option_frame_none)),
                addPatchFrame(assetConfig, "imgly_frame_black_passepartout", R.string.pesdk_frame_asset_blackPassepartout,
                        R.drawable.imgly_frame_black_passepartout_top, R.drawable.imgly_frame_black_passepartout_right,
                        R.drawable.imgly_frame_black_passepartout_bottom, R.drawable.imgly_frame_black_passepartout_left,
                        R.drawable.imgly_frame_black_passepartout_thumb),
                addPatchFrame(assetConfig, "imgly_frame_wood_passepartout", R.string.pesdk_frame_asset_woodPassepartout,
                        R.drawable.imgly_frame_wood_passepartout_top, R.drawable.imgly_frame_wood_passepartout_right,
                        R.drawable.imgly_frame_wood_passepartout_bottom, R.drawable.imgly_frame_wood_passepartout_left,
                        R.drawable.imgly_frame_wood_passepartout_thumb),
                addPatchFrame(assetConfig, "imgly_frame_dia", R.string.pesdk_frame_asset_dia,
                        R.drawable.imgly_frame_dia_top, R.drawable.imgly_frame_dia_right,
                        R.drawable.imgly_frame_dia_bottom, R.drawable.imgly_frame_dia_left,
                        R.drawable.imgly_frame_dia_thumb),
                addPatchFrame(assetConfig, "imgly_frame_art_decor", R.string.pesdk_frame_asset_artDecor,
                        R.drawable.imgly_frame_art_decor_top, R.drawable.imgly_frame_art_decor_right,
                        R.drawable.imgly_frame_art_decor_bottom, R.drawable.imgly_frame_art_decor_left,
                        R.drawable.imgly_frame_art_decor_thumb)
        );
    }

    /**
     * Adds a frame of the edge patches to the AssetConfig.
     *
     * @return the item of the frame in the frame list.
     */
    @NonNull
    private static FrameItem addPatchFrame(@NonNull AssetConfig assetConfig, @NonNull String id, @StringRes int name,
                                           @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom,
                                           @DrawableRes int left, @DrawableRes int thumb) {
        assetConfig.addAsset(new FrameAsset(id, new CustomPatchFrameAsset(ImageSource.create(top),
                ImageSource.create(right), ImageSource.create(bottom), ImageSource.create(left)), FRAME_SCALE));
        return new FrameItem(id, name, ImageSource.create(thumb));
    }
}
