package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignColorItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * Encapsulates related data and provides functionality for state that represents the current
 * configuration of the TextDesign feature of the editor.
 * <p>
 * IMPORTANT NOTE: While this configuration object provides access to modify it, it's strongly
 * discouraged and may have unexpected side-effects. Since this object is created by
 * the TextDesign ui module, its configuration strongly depends on the assets that are bundled
 * with that module. If those assets change for any reason, this object must be updated
 * accordingly. Please also note that manually modifying this configuration object may have
 * unexpected side-effects, so use with caution!
 * <p>
 * You may manually add new TextDesign assets via a list of {@link TextDesignItem} objects
 * if needed though. But keep in mind that you're responsible to provide all the necessary data
 * correctly for this to work properly!
 *
 * @see TextDesignItem
 */
public class UiConfigTextDesign extends Settings<UiConfigTextDesign.Event> implements Parcelable {
    /**
     * Possible events sent by this state event emitter.
     */
    @StateEvents
    enum Event {
        /**
         * Sent if this config objects state has been changed.
         */
        CONFIG_DIRTY
    }

    /**
     * Parcel creator.
     */
    public static final Creator<UiConfigTextDesign> CREATOR = new Creator<UiConfigTextDesign>() {
        @Override
        public UiConfigTextDesign createFromParcel(Parcel in) {
            // Rebuilds an instance through the Parcel constructor, which must read the fields in
            // the same order writeToParcel wrote them.
            return new UiConfigTextDesign(in);
        }

        @Override
        public UiConfigTextDesign[] newArray(int size) {
            return new UiConfigTextDesign[size];
        }
    };

    /**
     * List of all available {@link TextDesignItem} objects.
     * In most cases shouldn't be modified manually if possible, otherwise entries may not work
     * properly due to required but missing meta data.
     */
    private DataSourceIdItemList<TextDesignItem> textDesignList = new DataSourceIdItemList<>();

    /**
     * The text colors available for the text design ui.
     */
    private DataSourceArrayList<ColorItem> textColorList
            = new DataSourceArrayList<>();

    /**
     * Null means no default has been chosen yet; getDefaultTextColor then derives one from
     * textColorList and stores it here.
     */
    @ColorInt
    private Integer defaultTextColor = null;

    /**
     * Null means no default has been chosen yet; getDefaultLayout then takes the id of the first
     * text design and stores it here.
     */
    private String defaultLayoutId = null;

    /**
     * Default constructor. Will initialize this configuration object with the
     * text design assets and text colors that are bundled by default.
     * <p>
     * IMPORTANT NOTE: While this configuration object provides access to modify it, it's strongly
     * discouraged and may have unexpected side-effects. Since this object is created by
     * the text design ui module, its configuration strongly depends on the assets that are bundled
     * with that module. If those assets change for any reason, this object must be updated
     * accordingly. Please also note that manually modifying this configuration object may have
     * unexpected side-effects, so use with caution!
     * <p>
     * You may manually add new TextDesign assets via a list of {@link TextDesignItem} objects
     * if needed though. But keep in mind that you're responsible to provide all the necessary data
     * correctly for this to work properly!
     *
     * @see TextDesignItem
     */
    public UiConfigTextDesign() {
        super(UiConfigTextDesign.Event.class);
        // The order matters: with no default layout id set, the first entry,
        // "imgly_text_design_blocks", becomes the default layout. Each item pairs an asset id with
        // its name string and its icon.
        textDesignList.add(new TextDesignItem("imgly_text_design_blocks", R.string.pesdk_textDesign_asset_blocks,
                ImageSource.create(R.drawable.imgly_icon_text_design_blocks)));
        textDesignList.add(new TextDesignItem("imgly_text_design_rotated", R.string.pesdk_textDesign_asset_rotated,
                ImageSource.create(R.drawable.imgly_icon_text_design_rotated)));
        textDesignList.add(new TextDesignItem("imgly_text_design_blocks_light", R.string.pesdk_textDesign_asset_blocksLight,
                ImageSource.create(R.drawable.imgly_icon_text_design_blocks_light)));
        textDesignList.add(new TextDesignItem("imgly_text_design_equal_width", R.string.pesdk_textDesign_asset_equalWidth,
                ImageSource.create(R.drawable.imgly_icon_text_design_equal_width)));
        textDesignList.add(new TextDesignItem("imgly_text_design_masked", R.string.pesdk_textDesign_asset_masked,
                ImageSource.create(R.drawable.imgly_icon_text_design_masked)));
        textDesignList.add(new TextDesignItem("imgly_text_design_celebrate", R.string.pesdk_textDesign_asset_celebrate,
                ImageSource.create(R.drawable.imgly_icon_text_design_celebrate)));
        textDesignList.add(new TextDesignItem("imgly_text_design_sunshine", R.string.pesdk_textDesign_asset_sunshine,
                ImageSource.create(R.drawable.imgly_icon_text_design_sunshine)));
        textDesignList.add(new TextDesignItem("imgly_text_design_masked_badge", R.string.pesdk_textDesign_asset_maskedBadge,
                ImageSource.create(R.drawable.imgly_icon_text_design_masked_badge)));
        textDesignList.add(new TextDesignItem("imgly_text_design_blocks_condensed", R.string.pesdk_textDesign_asset_blocksCondensed,
                ImageSource.create(R.drawable.imgly_icon_text_design_blocks_condensed)));
        textDesignList.add(new TextDesignItem("imgly_text_design_celebrate_simple", R.string.pesdk_textDesign_asset_celebrateSimple,
                ImageSource.create(R.drawable.imgly_icon_text_design_celebrate_simple)));
        textDesignList.add(new TextDesignItem("imgly_text_design_equal_width_fat", R.string.pesdk_textDesign_asset_equalWidthFat,
                ImageSource.create(R.drawable.imgly_icon_text_design_equal_width_fat)));
        textDesignList.add(new TextDesignItem("imgly_text_design_watercolor", R.string.pesdk_textDesign_asset_watercolor,
                ImageSource.create(R.drawable.imgly_icon_text_design_watercolor)));
        textDesignList.add(new TextDesignItem("imgly_text_design_particles", R.string.pesdk_textDesign_asset_particles,
                ImageSource.create(R.drawable.imgly_icon_text_design_particles)));
        textDesignList.add(new TextDesignItem("imgly_text_design_masked_speech_bubble", R.string.pesdk_textDesign_asset_maskedSpeechBubble,
                ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble)));
        textDesignList.add(new TextDesignItem("imgly_text_design_masked_speech_bubble_comic", R.string.pesdk_textDesign_asset_maskedSpeechBubbleComic,
                ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble_comic)));
        textDesignList.add(new TextDesignItem("imgly_text_design_multiline", R.string.pesdk_textDesign_asset_multiline,
                ImageSource.create(R.drawable.imgly_icon_text_design_multiline)));

        // Color ints are ARGB with alpha 0xFF, so every preset is fully opaque. White comes first
        // because, without a set default text color, the first entry that is not a pipette item
        // becomes the default.
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_whiteColor,
                new ColorAsset(0xFFFFFFFF)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_grayColor,
                new ColorAsset(0xFF7D7D7D)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_blackColor,
                new ColorAsset(0xFF000000)));

        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_lightBlueColor,
                new ColorAsset(0xFF66CCFF)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_blueColor,
                new ColorAsset(0xFF6686FF)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_purpleColor,
                new ColorAsset(0xFF8666FF)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_orchidColor,
                new ColorAsset(0xFFBD67E3)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_pinkColor,
                new ColorAsset(0xFFFF65CB)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_redColor,
                new ColorAsset(0xFFE75050)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_orangeColor,
                new ColorAsset(0xFFF28855)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_goldColor,
                new ColorAsset(0xFFFECC66)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_yellowColor,
                new ColorAsset(0xFFFFF763)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_oliveColor,
                new ColorAsset(0xFFCBFF65)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_greenColor,
                new ColorAsset(0xFF9CEF96)));
        textColorList.add(new TextDesignColorItem(R.string.pesdk_common_title_aquamarinColor,
                new ColorAsset(0xFF54FFEA)));
    }

    /**
     * Constructor for Parcelable deserialization.
     *
     * @param in the Parcel containing this objects state.
     */
    protected UiConfigTextDesign(Parcel in) {
        // The superclass state is read first, mirroring writeToParcel. The rest must follow in
        // this order: text design list, color list, default text color, default layout id.
        super(in);
        textDesignList = DataSourceIdItemList.<TextDesignItem>createTypedDataSourceIdItemList(in,
                TextDesignItem.class.getClassLoader());
        textColorList = DataSourceArrayList.createTypedDataSourceArrayList(in, ColorItem.class.getClassLoader());
        // readValue pairs with writeValue and restores null when no default color had been set.
        defaultTextColor = (Integer) in.readValue(Integer.class.getClassLoader());
        defaultLayoutId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the default layout id.
     * If the default layout id is not set, the first item in textDesignList will be used as
     * default.
     */
    public String getDefaultLayout() {
        if (defaultLayoutId != null) {
            return defaultLayoutId;
        }

        // Fails loudly instead of returning null, since no default can be derived from an empty
        // list.
        if (textDesignList.size() <= 0) {
            throw new RuntimeException("The UiConfigTextDesign.textDesignList is empty," +
                    " please provide at minimum one item or set UiConfigTextDesign" +
                    ".setDefaultLayoutId((String id)");
        }
        // The derived id is cached, so later changes to textDesignList no longer move the default
        // unless setDefaultLayoutId is called.
        return defaultLayoutId = textDesignList.get(0).getId();
    }

    /**
     * Returns the default font color for the {@link TextDesignItem}.
     * If the default text color is not set, the first element in textColorList that is not
     * a pipette item will be used as default.
     */
    public int getDefaultTextColor() {
        if (defaultTextColor != null) {
            return defaultTextColor;
        }

        ColorItem color = null;
        if (textColorList.size() <= 0) {
            throw new RuntimeException("The UiConfigTextDesign.textColorList is empty," +
                    " please provide at minimum one item or set UiConfigTextDesign.setDefaultTextColor(int color)");
        }
        // Stops at the first non-pipette item; for example, [pipette, white, gray] yields white.
        // If every entry is a pipette item, the loop ends on the last one and that one is used.
        for (ColorItem item : textColorList) {
            color = item;
            if (!(item instanceof ColorPipetteItem)) {
                break;
            }
        }

        // Cached like the layout id, so later edits to textColorList do not move the default.
        defaultTextColor = color.getData().getColor();

        return defaultTextColor;
    }

    /**
     * Returns the list of available text colors.
     *
     * @return The list of text colors.
     */
    public DataSourceArrayList<ColorItem> getTextColorList() {
        return textColorList;
    }

    /**
     * Returns the list of available {@link TextDesignItem} objects.
     * In most cases shouldn't be modified manually if possible, otherwise entries may not work
     * properly due to required but missing meta data.
     */
    public DataSourceIdItemList<TextDesignItem> getTextDesignList() {
        return textDesignList;
    }

    @Override
    public boolean hasChanges() {
        return false;
    }

    @Override
    public boolean hasNonDefaults() {
        return false;
    }

    /**
     * Sets the new default layout id, used if no layout id is set.
     * This method always returns itself so setters can be chained.
     *
     * @param id the layout id String, for example, <i>imgly_text_design_blocks</i>
     * @return This object itself so setters can be chained.
     */
    public UiConfigTextDesign setDefaultLayoutId(final String id) {
        // Passing null clears the default, so the next getDefaultLayout call derives it from the
        // list again.
        defaultLayoutId = id;
        return this;
    }

    /**
     * Sets the new default font color, used if no color is set. This method always returns
     * itself so setters can be chained.
     *
     * @param color The color int, must already precalculated using
     *              {@link android.graphics.Color} utilities if not a static constant.
     * @return This object itself so setters can be chained.
     */
    public UiConfigTextDesign setDefaultTextColor(final int color) {
        // Once set, textColorList is no longer consulted for the default.
        defaultTextColor = color;
        return this;
    }

    /**
     * Sets the {@link ColorItem} objects shown by the text color panel, separated by commas.
     *
     * @param items The new list of available {@link ColorItem} objects, separated by commas.
     */
    public void setTextColorList(final ColorItem... items) {
        // Arrays.asList wraps the varargs array as a fixed-size list view. The overload below
        // takes an existing ArrayList instead.
        textColorList.set(Arrays.asList(items));
    }

    /**
     * Sets the {@link ColorItem} objects shown by the text color panel.
     *
     * @param list The new list with {@link ColorItem} objects.
     */
    public void setTextColorList(final ArrayList<ColorItem> list) {
        textColorList.set(list);
    }

    /**
     * Sets the {@link TextDesignItem} objects shown by the TextDesignToolPanel, separated by commas.
     *
     * @param items The new list of available {@link TextDesignItem} objects,
     *              separated by commas.
     */
    public void setTextDesignList(final TextDesignItem... items) {
        textDesignList.set(Arrays.asList(items));
    }

    /**
     * Sets the {@link TextDesignItem} objects shown by the TextDesignToolPanel.
     *
     * @param list The new list with {@link TextDesignItem} objects.
     */
    public void setTextDesignList(final ArrayList<TextDesignItem> list) {
        textDesignList.set(list);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor. writeValue is used because the color
        // may be null.
        super.writeToParcel(dest, flags);
        // Written with writeList and read back through createTypedDataSourceIdItemList with the
        // TextDesignItem class loader.
        dest.writeList(textDesignList);
        dest.writeList(textColorList);
        dest.writeValue(defaultTextColor);
        dest.writeString(defaultLayoutId);
    }
}
