/*
 * Holds the text tool's UI configuration: the available fonts, a preview list derived from them,
 * and color lists for text and text background, plus lazily resolved defaults for color,
 * background color, font and alignment. The no-arg constructor registers a callback on fontList
 * that rebuilds fontPreviewList after every change, then fills a shared palette of fifteen colors
 * that seeds the text color list (after a pipette entry) and the background list (after a pipette
 * and a transparent entry). Each default getter returns an explicitly set value if present,
 * otherwise derives one from its list once and caches it in the field. All lists and defaults are
 * written to and read from a Parcel in one fixed order.
 */
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * This State stores all config attributes for texts.
 */
public class UiConfigText extends Settings<UiConfigText.Event> implements Parcelable {

    /**
     * All events <b>(IDs)</b> this {@link ly.img.android.pesdk.ui.model.state.UiConfigText} will emit.
     */
    @StateEvents
    enum Event {
        /**
         * Listed here so the Settings constructor receives it through Event.class.
         */
        CONFIG_DIRTY
    }

    /**
     * All available fonts
     */
    private DataSourceIdItemList<FontItem> fontList = new DataSourceIdItemList<>();

    /**
     * All available fonts to preview
     */
    private DataSourceIdItemList<FontPreviewItem> fontPreviewList = new DataSourceIdItemList<>();

    /**
     * A list off all available colors
     */
    private DataSourceArrayList<ColorItem> colorList = new DataSourceArrayList<>();

    /**
     * A list off all available text colors
     */
    private DataSourceArrayList<ColorItem> textColorList = new DataSourceArrayList<>();

    /**
     * A list off all available text background colors
     */
    private DataSourceArrayList<ColorItem> textBackgroundColorList = new DataSourceArrayList<>();

    /**
     * Default Text Color
     */
    @ColorInt
    private Integer defaultTextColor = null;

    /**
     * Null until set or first resolved by getDefaultTextBackgroundColor; a boxed Integer so that
     * null can mean "not chosen yet".
     */
    @ColorInt
    private Integer defaultTextBackgroundColor = null;

    /**
     * Null until set or resolved from the first entry in fontList by getDefaultFontId.
     */
    private String defaultFontId = null;
    /**
     * Null until set; getDefaultTextAlignment then falls back to CENTER.
     */
    private Paint.Align defaultTextAlignment = null;

    public UiConfigText() {
        super(Event.class);

        // Keeps fontPreviewList a mirror of fontList. Every add, remove or invalidation rebuilds the
        // whole preview list. It is registered before any font is added, so the mirror starts in
        // step.
        fontList.addCallback(new DataSourceArrayList.Callback() {
            // Each handler clears and rebuilds the entire preview list, so adding n fonts one at a
            // time rebuilds it n times, the last time with n entries.
            @Override
            public void listItemChanged(List list, int index) {
                fontPreviewList.clear();
                convertToFontPreviewItemList(fontList, fontPreviewList);
            }

            @Override
            public void listInvalid(List list) {
                fontPreviewList.clear();
                convertToFontPreviewItemList(fontList, fontPreviewList);
            }

            @Override
            public void listItemsRemoved(List list, int index, int count) {
                fontPreviewList.clear();
                convertToFontPreviewItemList(fontList, fontPreviewList);
            }

            @Override
            public void listItemRemoved(List list, int index) {
                fontPreviewList.clear();
                convertToFontPreviewItemList(fontList, fontPreviewList);
            }


            @Override
            public void listItemsAdded(List list, int index, int count) {
                fontPreviewList.clear();
                convertToFontPreviewItemList(fontList, fontPreviewList);
            }

            @Override
            public void listItemAdded(List list, int index) {
                fontPreviewList.clear();
                convertToFontPreviewItemList(fontList, fontPreviewList);
            }

            // Nothing is done before removal; the after-removal handlers above rebuild from the
            // already shrunk fontList.
            @Override
            public void beforeListItemRemoved(List list, int index) {
            }

            @Override
            public void beforeListItemsRemoved(List list, int index, int count) {
            }
        });

        // Fifteen base colors; this list is not exposed by any getter and only serves as the
        // source copied into the two lists below.
        colorList.add(new ColorItem(R.string.pesdk_common_title_whiteColor, new ColorAsset(0xFFFFFFFF)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_grayColor, new ColorAsset(0xFF7D7D7D)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_blackColor, new ColorAsset(0xFF000000)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_lightBlueColor, new ColorAsset(0xFF66CCFF)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_blueColor, new ColorAsset(0xFF6686FF)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_purpleColor, new ColorAsset(0xFF8666FF)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_orchidColor, new ColorAsset(0xFFBD67E3)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_pinkColor, new ColorAsset(0xFFFF65CB)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_redColor, new ColorAsset(0xFFE75050)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_orangeColor, new ColorAsset(0xFFF28855)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_goldColor, new ColorAsset(0xFFFECC66)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_yellowColor, new ColorAsset(0xFFFFF763)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_oliveColor, new ColorAsset(0xFFCBFF65)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_greenColor, new ColorAsset(0xFF9CEF96)));
        colorList.add(new ColorItem(R.string.pesdk_common_title_aquamarinColor, new ColorAsset(0xFF54FFEA)));

        // Pipette first, so index 0 of the text colors is not a fixed color; getDefaultTextColor
        // skips over it.
        textColorList.add(new ColorPipetteItem(R.string.pesdk_common_title_pipettableColor));
        textColorList.addAll(colorList);

        // Pipette then transparent, so with these presets the background default resolves to
        // Color.TRANSPARENT.
        textBackgroundColorList.add(new ColorPipetteItem(R.string.pesdk_common_title_pipettableColor));
        textBackgroundColorList.add(new ColorItem(R.string.pesdk_common_title_transparentColor, new ColorAsset(Color.TRANSPARENT)));
        textBackgroundColorList.addAll(colorList);
    }

    /**
     * Convert all font items to font preview items
     *
     * @param fontList      the input list
     * @param previewList   the output list
     * @return previewList
     */
    private DataSourceIdItemList<FontPreviewItem> convertToFontPreviewItemList(DataSourceIdItemList<FontItem> fontList, DataSourceIdItemList<FontPreviewItem> previewList) {
        // Adds one preview per font, in fontList order, carrying over only the id and name;
        // callers clear previewList first, otherwise entries would be appended after the old ones.
        for (FontItem fontItem : fontList) {
            previewList.add(new FontPreviewItem(fontItem.getId(), fontItem.getName()));
        }

        return previewList;
    }

    public DataSourceIdItemList<FontItem> getFontList() {
        return fontList;
    }

    /**
     * @param fontList A list off all available fonts.
     * @return this
     */
    public UiConfigText setFontList(ArrayList<FontItem> fontList) {
        // Passes the items to the existing fontList, whose callback then rebuilds fontPreviewList.
        this.fontList.set(fontList);
        return this;
    }

    /**
     * @param fontLists A list off all available fonts lists.
     * @return this
     */
    @SafeVarargs
    public final UiConfigText setFontList(ArrayList<FontItem>... fontLists) {
        // Clears, then appends each list in turn, so an empty argument list leaves no fonts, and
        // this loop does not remove duplicate items across lists. Every clear and addAll fires the
        // mirror callback, rebuilding the preview list each time.
        this.fontList.clear();
        for (ArrayList<FontItem> list : fontLists) {
            this.fontList.addAll(list);
        }

        return this;
    }

    /**
     * @param fonts All available fonts.
     * @return this
     */
    public UiConfigText setFontList(FontItem... fonts) {
        // Same as the ArrayList setter, with the array wrapped by Arrays.asList.
        this.fontList.set(Arrays.asList(fonts));
        return this;
    }

    /**
     * Filled only by the fontList callback or by the Parcel constructor; edits made directly here
     * are lost on the next fontList change.
     */
    public DataSourceIdItemList<FontPreviewItem> getFontPreviewList() {
        return fontPreviewList;
    }

    public DataSourceArrayList<ColorItem> getTextColorList() {
        return textColorList;
    }

    /**
     * @param textColorList A list off all available text colors.
     * @return this
     */
    public UiConfigText setTextColorList(ArrayList<ColorItem> textColorList) {
        this.textColorList.set(textColorList);
        return this;
    }

    /**
     * @param textColorList All available text colors.
     * @return this
     */
    public UiConfigText setTextColorList(ColorItem... textColorList) {
        this.textColorList.set(Arrays.asList(textColorList));
        return this;
    }

    /**
     * Get the default text color
     *
     * @return the default text color
     */
    public int getDefaultTextColor() {
        // An explicit or previously derived value wins, so later changes to textColorList do not
        // alter a default that has already been cached.
        if (defaultTextColor != null) {
            return defaultTextColor;
        }
        if (textColorList.size() <= 0) {
            throw new RuntimeException("The UiConfigText.textColorList is empty, please provide at minimum one item " +
                    "or set UiConfigText.setDefaultTextColor(int color)");
        }
        // Takes the first item that is not a pipette. With the presets, the loop assigns the
        // pipette, does not break, then assigns the item built from 0xFFFFFFFF and stops, so that
        // color is cached. If every item is a pipette, colorItem ends on the last one.
        ColorItem colorItem = null;
        for (ColorItem item : textColorList) {
            colorItem = item;
            if (!(item instanceof ColorPipetteItem)) {
                break;
            }
        }
        defaultTextColor = colorItem.getData().getColor();
        return defaultTextColor;
    }

    /**
     * Set the default text color
     *
     * @param defaultTextColor
     * @return this
     */
    public UiConfigText setDefaultTextColor(@ColorInt int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
        return this;
    }

    public DataSourceArrayList<ColorItem> getTextBackgroundColorList() {
        return textBackgroundColorList;
    }

    /**
     * @param textBackgroundColorList A list off all available text background colors.
     * @return this
     */
    public UiConfigText setTextBackgroundColorList(ArrayList<ColorItem> textBackgroundColorList) {
        this.textBackgroundColorList.set(textBackgroundColorList);
        return this;
    }

    /**
     * @param textBackgroundColorList All available text background colors.
     * @return this
     */
    public UiConfigText setTextBackgroundColorList(ColorItem... textBackgroundColorList) {
        this.textBackgroundColorList.set(Arrays.asList(textBackgroundColorList));
        return this;
    }

    /**
     * Get the default text background color
     *
     * @return the default text background color
     */
    @ColorInt
    public int getDefaultTextBackgroundColor() {
        // Same resolution as getDefaultTextColor, applied to textBackgroundColorList and cached in
        // its own field.
        if (defaultTextBackgroundColor != null) {
            return defaultTextBackgroundColor;
        }
        if (textBackgroundColorList.size() <= 0) {
            throw new RuntimeException("The UiConfigText.textBackgroundColorList is empty, please provide at minimum one item" +
                    " or set UiConfigText.setDefaultTextBackgroundColor(int color)");
        }
        // With the presets, the pipette is skipped and the transparent item at index 1 stops the
        // loop, giving Color.TRANSPARENT.
        ColorItem colorItem = null;
        for (ColorItem item : textBackgroundColorList) {
            colorItem = item;
            if (!(item instanceof ColorPipetteItem)) {
                break;
            }
        }
        defaultTextBackgroundColor = colorItem.getData().getColor();
        return defaultTextBackgroundColor;
    }

    /**
     * Set the default text background color
     *
     * @param defaultTextBackgroundColor
     * @return this
     */
    public UiConfigText setDefaultTextBackgroundColor(@ColorInt int defaultTextBackgroundColor) {
        this.defaultTextBackgroundColor = defaultTextBackgroundColor;
        return this;
    }

    @NonNull
    public String getDefaultFontId() {
        if (defaultFontId != null) {
            return defaultFontId;
        }
        // An empty fontList with no explicit id is treated as a configuration error, not as a null
        // result.
        if (fontList.size() <= 0) {
            throw new RuntimeException("The UiConfigText.fontList is empty, please provide at minimum one item " +
                    "or set UiConfigText.setDefaultFont(String id)");
        }
        // Caches the id of the font at index 0; later edits to fontList leave this cached id
        // unchanged.
        defaultFontId = fontList.get(0).getId();
        return defaultFontId;
    }

    public UiConfigText setDefaultFontId(@NonNull String defaultFontId) {
        this.defaultFontId = defaultFontId;
        return this;
    }

    public Paint.Align getDefaultTextAlignment() {
        // Setting null through setDefaultTextAlignment makes this fall back to CENTER again on the
        // next call.
        if (defaultTextAlignment != null) {
            return defaultTextAlignment;
        }
        defaultTextAlignment = Paint.Align.CENTER;
        return defaultTextAlignment;
    }

    public UiConfigText setDefaultTextAlignment(Paint.Align defaultTextAlignment) {
        this.defaultTextAlignment = defaultTextAlignment;
        return this;
    }

    @Override
    public boolean hasChanges() {
        return false;
    }

    @Override
    public boolean hasNonDefaults() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        super.writeToParcel(dest, flags);

        dest.writeList(this.fontList);
        dest.writeList(this.fontPreviewList);
        dest.writeList(this.textColorList);
        dest.writeList(this.textBackgroundColorList);
        // writeValue stores the boxed Integer with a type marker, so a null default survives the
        // round trip as null.
        dest.writeValue(this.defaultTextColor);
        dest.writeValue(this.defaultTextBackgroundColor);
        // The cached or explicit defaults travel too, so a value derived before writing is
        // restored as if it had been set explicitly.
        dest.writeString(this.defaultFontId);
        dest.writeSerializable(this.defaultTextAlignment);
    }

    /**
     * Does not call the no-arg constructor, so no preset colors are added and no mirror callback
     * is registered on the restored fontList.
     */
    protected UiConfigText(Parcel in) {
        super(in);
        this.fontList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, FontItem.class.getClassLoader());
        // fontPreviewList is read back as it was written rather than rebuilt from fontList.
        this.fontPreviewList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, FontPreviewItem.class.getClassLoader());
        this.textColorList = DataSourceArrayList.createTypedDataSourceArrayList(in, ColorItem.class.getClassLoader());
        this.textBackgroundColorList = DataSourceArrayList.createTypedDataSourceArrayList(in, ColorItem.class.getClassLoader());
        // Reads the boxed values back in write order; a null written by writeValue comes back as
        // null.
        this.defaultTextColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.defaultTextBackgroundColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.defaultFontId = in.readString();
        this.defaultTextAlignment = (Paint.Align) in.readSerializable();
    }

    public static final Parcelable.Creator<UiConfigText> CREATOR = new Parcelable.Creator<UiConfigText>() {
        @Override
        public UiConfigText createFromParcel(Parcel source) {
            return new UiConfigText(source);
        }

        @Override
        public UiConfigText[] newArray(int size) {
            return new UiConfigText[size];
        }
    };
}
