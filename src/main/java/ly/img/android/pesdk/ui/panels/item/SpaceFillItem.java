/*
 * Quick bar gap built from an id alone, with no name or icon, and rendered by SpaceFillViewHolder,
 * which binds nothing.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.SpaceFillViewHolder;

/**
 * A gap between the buttons of a quick bar. It shows nothing and takes no clicks.
 */
public class SpaceFillItem extends OptionItem {

  public SpaceFillItem(int id) {
    // Equality is by id, so two gaps built with the same id are equal.
    super(id);
  }

  protected SpaceFillItem(Parcel in) {
    super(in);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_space;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return SpaceFillViewHolder.class;
  }

  @Override
  public boolean isSelectable() {
    return false;
  }

  /**
   * Own CREATOR so unparcelling yields a SpaceFillItem rather than an OptionItem.
   */
  public static final Creator<SpaceFillItem> CREATOR = new Creator<SpaceFillItem>() {
    @Override
    public SpaceFillItem createFromParcel(Parcel in) {
      return new SpaceFillItem(in);
    }

    @Override
    public SpaceFillItem[] newArray(int size) {
      return new SpaceFillItem[size];
    }
  };
}
