/*
 * Quick bar action button that keeps OptionItem's id, name, icon and parcelling, and changes only
 * the layout, the view holder and selectability. QuickOptionViewHolder reports its clicks without
 * dispatching a selection.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.QuickOptionViewHolder;

/**
 * A button of a panel's quick bar. It runs an action, so a click does not select it.
 */
public class QuickOptionItem extends OptionItem {

  public QuickOptionItem(int id, @StringRes int name, @Nullable ImageSource icon) {
    super(id, name, icon);
  }

  protected QuickOptionItem(Parcel in) {
    super(in);
  }

  /**
   * Same layout as HistoryOption, so undo, redo and action buttons look alike.
   */
  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_quick_option;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return QuickOptionViewHolder.class;
  }

  @Override
  public boolean isSelectable() {
    return false;
  }

  /**
   * Own CREATOR so unparcelling yields a QuickOptionItem, which matters because equals compares
   * exact classes.
   */
  public static final Creator<QuickOptionItem> CREATOR = new Creator<QuickOptionItem>() {
    @Override
    public QuickOptionItem createFromParcel(Parcel in) {
      return new QuickOptionItem(in);
    }

    @Override
    public QuickOptionItem[] newArray(int size) {
      return new QuickOptionItem[size];
    }
  };
}
