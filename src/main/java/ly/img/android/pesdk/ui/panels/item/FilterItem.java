package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.viewholder.ImageFilterViewHolder;

/**
 * Entry of the filter list. The id is the id of a {@link
 * ly.img.android.pesdk.backend.filter.FilterAsset}; the thumbnail is rendered by the view holder.
 */
public class FilterItem extends AbstractIdItem {

  public FilterItem(@NonNull String id, @StringRes int name) {
    super(id, name);
  }

  protected FilterItem(Parcel in) {
    super(in);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_filter;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return ImageFilterViewHolder.class;
  }

  public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
    @Override
    public FilterItem createFromParcel(Parcel in) {
      return new FilterItem(in);
    }

    @Override
    public FilterItem[] newArray(int size) {
      return new FilterItem[size];
    }
  };
}
