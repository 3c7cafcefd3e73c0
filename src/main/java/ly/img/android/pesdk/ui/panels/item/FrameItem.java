/*
 * Frame list entry with a string-resource name and an optional thumbnail. It adds no state and
 * binds through the frame list layout and FrameViewHolder.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.frame.R;
import ly.img.android.pesdk.ui.viewholder.FrameViewHolder;

/**
 * Entry of the frame list. The id is the id of a {@link
 * ly.img.android.pesdk.backend.model.config.FrameAsset}; "imgly_frame_none" stands for no frame.
 */
public class FrameItem extends AbstractIdItem {

  /**
   * A null thumbnail source is accepted and passed to AbstractIdItem as is.
   */
  public FrameItem(@NonNull String id, @StringRes int name, @Nullable ImageSource thumbnailSource) {
    super(id, name, thumbnailSource);
  }
  protected FrameItem(Parcel in) {
    super(in);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_frame;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return FrameViewHolder.class;
  }

  /**
   * Own CREATOR so unparcelling yields a FrameItem; the Parcel constructor reads only the
   * inherited fields.
   */
  public static final Creator<FrameItem> CREATOR = new Creator<FrameItem>() {
    @Override
    public FrameItem createFromParcel(Parcel in) {
      return new FrameItem(in);
    }

    @Override
    public FrameItem[] newArray(int size) {
      return new FrameItem[size];
    }
  };
}
