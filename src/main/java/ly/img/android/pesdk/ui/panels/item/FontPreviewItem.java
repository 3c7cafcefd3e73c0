/*
 * Font preview list entry, named by a plain string, that differs from FontItem only in its layout
 * and its view holder, FontPreviewViewHolder; it adds no state of its own.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.viewholder.FontPreviewViewHolder;

/**
 * Entry of the font preview list, which shows a sample text in each font. The id is the id of a
 * {@link ly.img.android.pesdk.backend.model.config.FontAsset}.
 */
public class FontPreviewItem extends AbstractIdItem {

  /**
   * The name may be null and is passed on as is.
   */
  public FontPreviewItem(@NonNull String id, @Nullable String name) {
    super(id, name);
  }

  protected FontPreviewItem(Parcel in) {
    super(in);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_font_preview;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return FontPreviewViewHolder.class;
  }

  /**
   * Own CREATOR so unparcelling yields a FontPreviewItem; all parcelled data belongs to
   * AbstractIdItem.
   */
  public static final Creator<FontPreviewItem> CREATOR = new Creator<FontPreviewItem>() {
    @Override
    public FontPreviewItem createFromParcel(Parcel in) {
      return new FontPreviewItem(in);
    }

    @Override
    public FontPreviewItem[] newArray(int size) {
      return new FontPreviewItem[size];
    }
  };
}
