/*
 * Main menu entry with a string-resource name and an optional thumbnail. It adds no state, uses
 * the tool list layout and binds through the shared DefaultViewHolder.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * Entry of the main menu. The id is the id of the tool panel it opens, e.g. "imgly_tool_filter".
 */
public class ToolItem extends AbstractIdItem {

  public ToolItem(@NonNull String id, @StringRes int name, @Nullable ImageSource thumbnailSource) {
    super(id, name, thumbnailSource);
  }
  protected ToolItem(Parcel in) {
    super(in);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_tool;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return DefaultViewHolder.class;
  }

  /**
   * Own CREATOR so unparcelling yields a ToolItem; only the inherited fields are read.
   */
  public static final Creator<ToolItem> CREATOR = new Creator<ToolItem>() {
    @Override
    public ToolItem createFromParcel(Parcel in) {
      return new ToolItem(in);
    }

    @Override
    public ToolItem[] newArray(int size) {
      return new ToolItem[size];
    }
  };
}
