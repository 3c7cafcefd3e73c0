package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * This Model Configure the Filter tool. e.g. set the filter list.
 * Do not manipulate this Object while PE.SDK is open.
 */
public class UiConfigFilter extends Settings<UiConfigFilter.Event> implements Parcelable {

  @StateEvents
  enum Event {
    CONFIG_DIRTY
  }

  public static final Creator<UiConfigFilter> CREATOR = new Creator<UiConfigFilter>() {
    @Override
    public UiConfigFilter createFromParcel(Parcel in) {
      return new UiConfigFilter(in);
    }

    @Override
    public UiConfigFilter[] newArray(int size) {
      return new UiConfigFilter[size];
    }
  };
  /**
   * Empty by default, since the constructor adds nothing.
   */
  private DataSourceIdItemList<AbstractIdItem> filterList = new DataSourceIdItemList<AbstractIdItem>();

  public UiConfigFilter() {
    super(Event.class);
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
   * This can be use to set a new filter list.
   *
   * @param filterList The filter list
   */
  public void setFilterList(AbstractIdItem... filterList) {
    this.filterList.set(Arrays.asList(filterList));
  }

  /**
   * This can be use to set a new filter list.
   *
   * @param filterList The filter list
   */
  public void setFilterList(ArrayList<AbstractIdItem> filterList) {
    // This replaces the contents of the existing list object rather than the field itself.
    this.filterList.set(filterList);
  }

  /**
   * This can be use to set a new filter list, joined from several lists.
   *
   * @param filterLists The filter lists
   */
  public void setFilterList(ArrayList<AbstractIdItem>... filterLists) {
    // The list is cleared first, then each list is appended in argument order, so the result is
    // their concatenation. Passing no lists leaves it empty.
    this.filterList.clear();
    for (ArrayList<AbstractIdItem> list : filterLists) {
      this.filterList.addAll(list);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // This must stay in step with the read in the Parcel constructor, which follows the base
    // state.
    dest.writeList(filterList);
  }

  public DataSourceIdItemList<AbstractIdItem> getFilterList() {
    return filterList;
  }

  protected UiConfigFilter(Parcel in) {
    super(in);
    filterList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, AbstractIdItem.class.getClassLoader());
  }
}
