/*
 * Configures the adjustment tool's UI with a list of adjustment options and a list of quick
 * options. The no-argument constructor fills both with defaults, and the setters can replace them.
 * Both lists are written to and read from a Parcel in a fixed order after the base settings. The
 * class reports neither changes nor non-default values, and it declares a single CONFIG_DIRTY
 * event.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.adjustment.R;
import ly.img.android.pesdk.ui.panels.item.AdjustOption;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

public class UiConfigAdjustment extends Settings<UiConfigAdjustment.Event> implements Parcelable {
    /**
     * Holds AdjustOption entries; the getter returns this live list rather than a copy, so callers
     * can edit it in place.
     */
    private DataSourceArrayList<AdjustOption> optionList;
    private DataSourceArrayList<OptionItem> quickOptionList;

    public DataSourceArrayList<AdjustOption> getOptionList() {
        return optionList;
    }

    /**
     * Passes the given list to optionList.set. The varargs overload below wraps its array with
     * Arrays.asList and goes the same route, so both behave alike.
     */
    public void setOptionList(ArrayList<AdjustOption> data) {
        optionList.set(data);
    }

    public void setOptionList(AdjustOption... data) {
        optionList.set(Arrays.asList(data));
    }

    public DataSourceArrayList<OptionItem> getQuickOptionList() {
        return quickOptionList;
    }

    public void setQuickOptionList(ArrayList<OptionItem> data) {
        quickOptionList.set(data);
    }

    public void setQuickOptionList(OptionItem... data) {
        quickOptionList.set(Arrays.asList(data));
    }

    public UiConfigAdjustment() {
        super(Event.class);

        optionList = new DataSourceArrayList<AdjustOption>();
        // Entries are added in the order shown, which becomes the list order. The first argument
        // of each AdjustOption is an id passed through unchanged, followed by a string resource
        // and an icon image source.
        optionList.add(new AdjustOption(14, R.string.pesdk_adjustments_button_reset, ImageSource.create(R.drawable.imgly_icon_reset)));
        optionList.add(new AdjustOption(7, R.string.pesdk_adjustments_button_brightnessTool, ImageSource.create(R.drawable.imgly_icon_option_brightness)));
        optionList.add(new AdjustOption(5, R.string.pesdk_adjustments_button_contrastTool, ImageSource.create(R.drawable.imgly_icon_option_contrast)));
        optionList.add(new AdjustOption(6, R.string.pesdk_adjustments_button_saturationTool, ImageSource.create(R.drawable.imgly_icon_option_saturation)));
        optionList.add(new AdjustOption(4, R.string.pesdk_adjustments_button_clarityTool, ImageSource.create(R.drawable.imgly_icon_option_clarity)));
        optionList.add(new AdjustOption(11, R.string.pesdk_adjustments_button_shadowTool, ImageSource.create(R.drawable.imgly_icon_option_shadow)));
        optionList.add(new AdjustOption(9, R.string.pesdk_adjustments_button_highlightTool, ImageSource.create(R.drawable.imgly_icon_option_highlight)));
        optionList.add(new AdjustOption(10, R.string.pesdk_adjustments_button_exposureTool, ImageSource.create(R.drawable.imgly_icon_option_exposure)));
        optionList.add(new AdjustOption(3, R.string.pesdk_adjustments_button_gammaTool, ImageSource.create(R.drawable.imgly_icon_option_gamma)));
        optionList.add(new AdjustOption(12, R.string.pesdk_adjustments_button_blacksTool, ImageSource.create(R.drawable.imgly_icon_option_blacks)));
        optionList.add(new AdjustOption(13, R.string.pesdk_adjustments_button_whitesTool, ImageSource.create(R.drawable.imgly_icon_option_whites)));
        optionList.add(new AdjustOption(8, R.string.pesdk_adjustments_button_temperatureTool, ImageSource.create(R.drawable.imgly_icon_option_tempature)));
        optionList.add(new AdjustOption(15, R.string.pesdk_adjustments_button_sharpnessTool, ImageSource.create(R.drawable.imgly_icon_option_sharpness)));

        // Default quick options: one SpaceFillItem followed by two HistoryOption entries using the
        // undo and redo icons, each created with false as its last argument.
        quickOptionList = new DataSourceArrayList<OptionItem>();
        quickOptionList.add(new SpaceFillItem(1));
        quickOptionList.add(new HistoryOption(0, R.drawable.imgly_icon_undo, false));
        quickOptionList.add(new HistoryOption(1, R.drawable.imgly_icon_redo, false));
    }

    protected UiConfigAdjustment(Parcel in) {
        super(in);

        // Reads the lists in the same order writeToParcel writes them, optionList then
        // quickOptionList; swapping either side would hand each list the other's data.
        optionList = DataSourceArrayList.createTypedDataSourceArrayList(in, AdjustOption.class.getClassLoader());

        quickOptionList = DataSourceArrayList.createTypedDataSourceArrayList(in, OptionItem.class.getClassLoader());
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
        dest.writeList(optionList);
        dest.writeList(quickOptionList);
    }

    public static final Parcelable.Creator<UiConfigAdjustment> CREATOR = new Parcelable.Creator<UiConfigAdjustment>() {
        public UiConfigAdjustment createFromParcel(Parcel in) {
            return new UiConfigAdjustment(in);
        }

        public UiConfigAdjustment[] newArray(int size) {
            return new UiConfigAdjustment[size];
        }
    };

    @StateEvents
    enum Event {
        CONFIG_DIRTY
    }
}
