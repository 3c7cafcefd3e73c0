/*
 * Configures the crop tool's UI: the list of aspect items offered and a ForceCrop mode. The
 * constructor fills a default list, and the mode starts as SHOW_TOOL_WHEN_CROP_UNMATCHED. Both are
 * written to a Parcel, list first, and read back in that order. The class reports no changes and
 * no non-default values.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.CropAspectItem;
import ly.img.android.pesdk.ui.panels.item.CropResetItem;
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem;
import ly.img.android.pesdk.ui.transform.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public class UiConfigAspect extends Settings<UiConfigAspect.Event> implements Parcelable {
    private ForceCrop forceCropMode = ForceCrop.SHOW_TOOL_WHEN_CROP_UNMATCHED;
    /**
     * The getter returns this live list, so edits made through it change the configuration
     * directly.
     */
    private DataSourceIdItemList<CropAspectItem> aspectList;

    public enum ForceCrop {
        SHOW_TOOL_NEVER,
        SHOW_TOOL_WHEN_CROP_UNMATCHED,
        SHOW_TOOL_ALWAYS
    }

    public DataSourceIdItemList<CropAspectItem> getAspectList() {
        return aspectList;
    }

    /**
     * The setAspectList overloads return this so calls can be chained. A call with one ArrayList
     * picks this overload rather than the varargs one below, because Java prefers a non-varargs
     * match.
     */
    public UiConfigAspect setAspectList(ArrayList<CropAspectItem> aspectList) {
        this.aspectList.set(aspectList);
        return this;
    }

    public UiConfigAspect setAspectList(CropAspectItem... aspectList) {
        this.aspectList.set(Arrays.asList(aspectList));
        return this;
    }

    public UiConfigAspect setAspectList(ArrayList<CropAspectItem>... aspectLists) {
        // Clears first, then appends each list in argument order; for lists of 2 and 3 items the
        // result holds 5 items.
        this.aspectList.clear();
        for (ArrayList<CropAspectItem> list : aspectLists) {
            this.aspectList.addAll(list);
        }
        return this;
    }

    public UiConfigAspect() {
        super(Event.class);
        aspectList = new DataSourceIdItemList<CropAspectItem>();
        // Defaults in list order: a reset item, free crop with its own icon, square crop, then
        // three ToggleAspectItems, each pairing two CropAspectItems whose ids swap the ratio.
        aspectList.add(new CropResetItem());
        aspectList.add(new CropAspectItem("imgly_crop_free", R.string.pesdk_transform_button_freeCrop, ImageSource.create(R.drawable.imgly_icon_custom_crop)));
        aspectList.add(new CropAspectItem("imgly_crop_1_1", R.string.pesdk_transform_button_squareCrop));
        aspectList.add(new ToggleAspectItem(new CropAspectItem("imgly_crop_16_9"), new CropAspectItem("imgly_crop_9_16")));
        aspectList.add(new ToggleAspectItem(new CropAspectItem("imgly_crop_4_3"), new CropAspectItem("imgly_crop_3_4")));
        aspectList.add(new ToggleAspectItem(new CropAspectItem("imgly_crop_3_2"), new CropAspectItem("imgly_crop_2_3")));
    }

    protected UiConfigAspect(Parcel in) {
        super(in);
        aspectList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, CropAspectItem.class.getClassLoader());
        int tmpForceCropMode = in.readInt();
        // -1 marks a null mode; any other value indexes ForceCrop.values(), so 2 restores
        // SHOW_TOOL_ALWAYS. The ordinals follow constant order, so reordering ForceCrop changes
        // what a written value means.
        this.forceCropMode = tmpForceCropMode == -1 ? null : ForceCrop.values()[tmpForceCropMode];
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
        super.writeToParcel(dest, flags);
        dest.writeList(aspectList);
        dest.writeInt(this.forceCropMode == null ? -1 : this.forceCropMode.ordinal());
    }

    public static final Parcelable.Creator<UiConfigAspect> CREATOR = new Parcelable.Creator<UiConfigAspect>() {
        public UiConfigAspect createFromParcel(Parcel in) {
            return new UiConfigAspect(in);
        }

        public UiConfigAspect[] newArray(int size) {
            return new UiConfigAspect[size];
        }
    };

    /**
     * Sets the mode that decides when the crop tool is forced.
     *
     * @param forceCropMode the force crop mode, may be null.
     */
    public void setForceCropMode(ForceCrop forceCropMode) {
        this.forceCropMode = forceCropMode;
    }

    /**
     * May return null if null was set or was read back from a Parcel.
     */
    public ForceCrop getForceCropMode() {
        return forceCropMode;
    }


    // Event ##################################################################################
    @StateEvents
    enum Event {
        CONFIG_DIRTY
    }
}
