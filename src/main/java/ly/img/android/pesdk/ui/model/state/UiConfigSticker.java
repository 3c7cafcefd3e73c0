/*
 * Holds the sticker panel's UI configuration: a list of sticker categories that can be looked up
 * by id, and a list of sticker colors that the no-arg constructor fills with a pipette entry, a
 * transparent entry and fifteen fixed colors. The setters pass new contents to the existing list
 * objects rather than swapping the fields, so anything that holds those list instances sees the
 * update. For process transfer, the base Settings state is written first, then the categories,
 * then the colors, and the Parcel constructor reads them back in exactly that order.
 */
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * Sticker settings held as a Settings state that can also be passed through a Parcel.
 */
public class UiConfigSticker extends Settings<UiConfigSticker.Event> implements Parcelable {

    /**
     * Has no constants, yet its class object is still handed to the Settings constructor.
     */
    @StateEvents
    enum Event {

        ;
    }

    /**
     * A list of all sticker categories
     */
    private DataSourceIdItemList<StickerCategoryItem> stickerLists = new DataSourceIdItemList<>();

    /**
     * A list of all sticker colors
     */
    private DataSourceArrayList<ColorItem> stickerColorList = new DataSourceArrayList<>();

    /**
     * Builds the default color list in display order: the pipette item at index 0, transparent at
     * index 1, then the fixed colors from index 2 on.
     */
    public UiConfigSticker() {
        super(Event.class);

        // Colors
        stickerColorList.add(new ColorPipetteItem(R.string.pesdk_common_title_pipettableColor));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_transparentColor, new ColorAsset(Color.TRANSPARENT)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_whiteColor, new ColorAsset(0xFFFFFFFF)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_grayColor, new ColorAsset(0xFF7D7D7D)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_blackColor, new ColorAsset(0xFF000000)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_lightBlueColor, new ColorAsset(0xFF66CCFF)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_blueColor, new ColorAsset(0xFF6686FF)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_purpleColor, new ColorAsset(0xFF8666FF)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_orchidColor, new ColorAsset(0xFFBD67E3)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_pinkColor, new ColorAsset(0xFFFF65CB)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_redColor, new ColorAsset(0xFFE75050)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_orangeColor, new ColorAsset(0xFFF28855)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_goldColor, new ColorAsset(0xFFFECC66)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_yellowColor, new ColorAsset(0xFFFFF763)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_oliveColor, new ColorAsset(0xFFCBFF65)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_greenColor, new ColorAsset(0xFF9CEF96)));
        stickerColorList.add(new ColorItem(R.string.pesdk_common_title_aquamarinColor, new ColorAsset(0xFF54FFEA)));
    }

    public DataSourceArrayList<ColorItem> getStickerColorList() {
        return stickerColorList;
    }

    /**
     * Hands the new items to the existing list's set, so the stickerColorList field keeps pointing
     * at the same object.
     */
    public void setStickerColorList(ArrayList<ColorItem> stickerColorList) {
        this.stickerColorList.set(stickerColorList);
    }

    /**
     * Varargs form of the setter above; Arrays.asList wraps the array so it can go to the same set
     * call.
     */
    public void setStickerColorList(ColorItem... stickerColorList) {
        this.stickerColorList.set(Arrays.asList(stickerColorList));
    }

    public DataSourceIdItemList<StickerCategoryItem> getStickerLists() {
        return stickerLists;
    }

    /**
     * Like the color setter, this keeps the same stickerLists object and only passes the new items
     * to its set.
     */
    public void setStickerLists(ArrayList<StickerCategoryItem> stickerLists) {
        this.stickerLists.set(stickerLists);
    }

    public void setStickerLists(StickerCategoryItem... stickerLists) {
        this.stickerLists.set(Arrays.asList(stickerLists));
    }

    /**
     * Resolves a category by id through the DataSourceIdItemList lookup over the current
     * stickerLists.
     */
    public StickerCategoryItem getStickerList(String stickerListId) {
        return stickerLists.findById(stickerListId);
    }

    /**
     * Reports false whatever the lists contain, so edits to this config are never flagged as
     * changes.
     */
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
        super.writeToParcel(dest, flags);
        dest.writeList(this.stickerLists);
        dest.writeList(this.stickerColorList);
    }

    /**
     * Does not run the no-arg constructor, so no preset colors are added; both lists come entirely
     * from the parcel.
     */
    protected UiConfigSticker(Parcel in) {
        super(in);
        this.stickerLists = DataSourceIdItemList.createTypedDataSourceIdItemList(in, StickerCategoryItem.class.getClassLoader());
        this.stickerColorList = DataSourceArrayList.createTypedDataSourceArrayList(in, ColorItem.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UiConfigSticker> CREATOR = new Parcelable.Creator<UiConfigSticker>() {
        @Override
        public UiConfigSticker createFromParcel(Parcel source) {
            return new UiConfigSticker(source);
        }

        @Override
        public UiConfigSticker[] newArray(int size) {
            return new UiConfigSticker[size];
        }
    };
}
