/*
 * Text design colour swatch that keeps ColorItem's name, colour and parcelling, and changes only
 * the layout and the view holder, TextDesignColorViewHolder.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.viewholder.TextDesignColorViewHolder;

/**
 * A colour swatch of the text design tool.
 */
public class TextDesignColorItem extends ColorItem {

  /**
   * The colour asset is annotated non-null and is passed to ColorItem together with the name
   * resource.
   */
  public TextDesignColorItem(@StringRes int name, @NonNull ColorAsset color) {
    super(name, color);
  }

  protected TextDesignColorItem(Parcel in) {
    super(in);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_text_design_color;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return TextDesignColorViewHolder.class;
  }

  /**
   * Own CREATOR so unparcelling yields a TextDesignColorItem rather than a ColorItem.
   */
  public static final Creator<TextDesignColorItem> CREATOR = new Creator<TextDesignColorItem>() {
    @Override
    public TextDesignColorItem createFromParcel(Parcel in) {
      return new TextDesignColorItem(in);
    }

    @Override
    public TextDesignColorItem[] newArray(int size) {
      return new TextDesignColorItem[size];
    }
  };
}
