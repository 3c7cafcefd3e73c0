/*
 * Text design list entry with a string-resource name and an optional thumbnail. It adds no state
 * and binds through the text design list layout and TextDesignViewHolder.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.viewholder.TextDesignViewHolder;

/**
 * Entry of the text design list. The id is the id of a text design layout, e.g.
 * "imgly_text_design_blocks".
 */
public class TextDesignItem extends AbstractIdItem {

  /**
   * A null thumbnail source is passed on unchanged.
   */
  public TextDesignItem(@NonNull String id, @StringRes int name, @Nullable ImageSource thumbnailSource) {
    super(id, name, thumbnailSource);
  }
  protected TextDesignItem(Parcel in) {
    super(in);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_text_design;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return TextDesignViewHolder.class;
  }

  /**
   * Own CREATOR so unparcelling yields a TextDesignItem; the Parcel constructor reads only the
   * inherited fields.
   */
  public static final Creator<TextDesignItem> CREATOR = new Creator<TextDesignItem>() {
    @Override
    public TextDesignItem createFromParcel(Parcel in) {
      return new TextDesignItem(in);
    }

    @Override
    public TextDesignItem[] newArray(int size) {
      return new TextDesignItem[size];
    }
  };
}
