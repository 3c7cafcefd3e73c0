/*
 * Configures the focus tool's option list and carries it through a Parcel. The constructor adds
 * five FocusOption entries built from the values 0 through 4 in ascending order. writeToParcel
 * writes the base state and then the list, and the Parcel constructor reads them back in that same
 * order.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.FocusOption;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * This Model Configure the Focus tool.
 * Do not manipulate this Object while PE.SDK is open.
 */
public class UiConfigFocus extends Settings<UiConfigFocus.Event> implements Parcelable {

  @StateEvents
  enum Event {
    CONFIG_DIRTY
  }

  public static final Creator<UiConfigFocus> CREATOR = new Creator<UiConfigFocus>() {
    @Override
    public UiConfigFocus createFromParcel(Parcel in) {
      return new UiConfigFocus(in);
    }

    @Override
    public UiConfigFocus[] newArray(int size) {
      return new UiConfigFocus[size];
    }
  };
  /**
   * The Parcel constructor replaces this list with the one it reads, so the five default options
   * are added only by the public constructor.
   */
  private DataSourceArrayList<FocusOption> optionList = new DataSourceArrayList<FocusOption>();

  public UiConfigFocus() {
    super(Event.class);

    optionList.add(new FocusOption(0));
    optionList.add(new FocusOption(1));
    optionList.add(new FocusOption(2));
    optionList.add(new FocusOption(3));
    optionList.add(new FocusOption(4));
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
  }

  protected UiConfigFocus(Parcel in) {
    super(in);
    // Must come after super(in) because writeToParcel writes the list after the base state.
    optionList = DataSourceArrayList.createTypedDataSourceArrayList(in, FocusOption.class.getClassLoader());
  }
}
