/*
 * Overlay list entry with a string-resource name and an optional thumbnail. It adds no state and
 * binds through the overlay list layout and OverlayViewHolder, which shows a rendered bitmap when
 * no static thumbnail is set.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.viewholder.OverlayViewHolder;

/**
 * Entry of the overlay list. The id is the id of a {@link
 * ly.img.android.pesdk.backend.model.config.OverlayAsset}.
 */
public class OverlayItem extends AbstractIdItem {

  /**
   * OverlayViewHolder compares this id with the id of OverlayAsset.NONE_BACKDROP to decide whether
   * the intensity is shown.
   */
  public OverlayItem(@NonNull String id, @StringRes int name, @Nullable ImageSource thumbnailSource) {
    super(id, name, thumbnailSource);
  }
  protected OverlayItem(Parcel in) {
    super(in);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_overlay;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return OverlayViewHolder.class;
  }

  /**
   * Own CREATOR so unparcelling yields an OverlayItem; only the inherited fields are read.
   */
  public static final Creator<OverlayItem> CREATOR = new Creator<OverlayItem>() {
    @Override
    public OverlayItem createFromParcel(Parcel in) {
      return new OverlayItem(in);
    }

    @Override
    public OverlayItem[] newArray(int size) {
      return new OverlayItem[size];
    }
  };
}
