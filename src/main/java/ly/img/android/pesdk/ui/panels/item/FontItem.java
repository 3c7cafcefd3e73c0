/*
 * Font list entry whose name is a plain string rather than a string resource. It adds no state and
 * only picks the font list layout and FontViewHolder.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.viewholder.FontViewHolder;

/**
 * Entry of the font list. The id is the id of a {@link
 * ly.img.android.pesdk.backend.model.config.FontAsset}.
 */
public class FontItem extends AbstractIdItem {

  public FontItem(@NonNull String id, @Nullable String name) {
    super(id, name);
  }

  protected FontItem(Parcel in) {
    super(in);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_font;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return FontViewHolder.class;
  }

  /**
   * Own CREATOR so unparcelling yields a FontItem; the Parcel constructor reads only the inherited
   * fields because this class writes nothing more.
   */
  public static final Creator<FontItem> CREATOR = new Creator<FontItem>() {
    @Override
    public FontItem createFromParcel(Parcel in) {
      return new FontItem(in);
    }

    @Override
    public FontItem[] newArray(int size) {
      return new FontItem[size];
    }
  };
}
