/*
 * Sticker category entry with a string-resource name and an optional thumbnail. It adds no state,
 * uses the sticker category layout and binds through the shared DefaultViewHolder rather than a
 * dedicated one.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * Entry of the sticker category list.
 */
public class StickerCategoryItem extends AbstractIdItem {

  /**
   * A null thumbnail source is passed on unchanged.
   */
  public StickerCategoryItem(@NonNull String id, @StringRes int name, @Nullable ImageSource thumbnailSource) {
    super(id, name, thumbnailSource);
  }
  protected StickerCategoryItem(Parcel in) {
    super(in);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_sticker_category;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return DefaultViewHolder.class;
  }

  /**
   * Own CREATOR so unparcelling yields a StickerCategoryItem; only the inherited fields are read.
   */
  public static final Creator<StickerCategoryItem> CREATOR = new Creator<StickerCategoryItem>() {
    @Override
    public StickerCategoryItem createFromParcel(Parcel in) {
      return new StickerCategoryItem(in);
    }

    @Override
    public StickerCategoryItem[] newArray(int size) {
      return new StickerCategoryItem[size];
    }
  };
}
