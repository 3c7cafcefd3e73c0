/*
 * Blend mode entry whose string id is the enum constant's name, so equality and config lookup go
 * by the mode. The layout comes from the overlay module's resources, and BlendModeViewHolder binds
 * it.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.overlay.R;
import ly.img.android.pesdk.ui.viewholder.BlendModeViewHolder;

/**
 * Entry of the blend mode list. Its id is the name of the {@link BlendMode}, e.g. "MULTIPLY".
 */
public class BlendModeItem extends AbstractIdItem {

  public BlendModeItem(@StringRes int name, @NonNull BlendMode blendMode) {
    // The display name is separate from the id; two items for MULTIPLY with different names are
    // still equal, since AbstractIdItem compares ids only.
    super(blendMode.name(), name);
  }

  protected BlendModeItem(Parcel in) {
    super(in);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_blend_mode;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return BlendModeViewHolder.class;
  }

  /**
   * Rebuilds the item from a parcel; only name, thumbnail and id are written, so nothing else
   * needs reading.
   */
  public static final Creator<BlendModeItem> CREATOR = new Creator<BlendModeItem>() {
    @Override
    public BlendModeItem createFromParcel(Parcel in) {
      return new BlendModeItem(in);
    }

    @Override
    public BlendModeItem[] newArray(int size) {
      return new BlendModeItem[size];
    }
  };
}
