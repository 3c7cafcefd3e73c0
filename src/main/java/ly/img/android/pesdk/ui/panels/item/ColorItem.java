/*
 * Named colour swatch shown with ColorViewHolder. Two swatches are equal when both the colour int
 * and the name match, and the hash is built from the same two values. In a parcel the colour asset
 * follows the name and thumbnail that AbstractItem writes.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;

/**
 * A named colour swatch.
 */
public class ColorItem extends AbstractItem {

  /**
   * Protected and not final so a subclass can replace the asset, as ColorPipetteItem does in
   * setColor.
   */
  @NonNull
  protected ColorAsset color;

  public ColorItem(@StringRes int name, @NonNull ColorAsset color) {
    super(name);
    this.color = color;
  }

  protected ColorItem(Parcel in) {
    super(in);
    // Must read in the order writeToParcel writes: AbstractItem's name and thumbnail first, then
    // the colour.
    color = in.readParcelable(ColorAsset.class.getClassLoader());
  }

  @NonNull
  public ColorAsset getData() {
    return color;
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_color;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return ColorViewHolder.class;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(color, flags);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ColorItem that = (ColorItem) o;
    // Compares the int colours, not the asset objects, so two separate ColorAssets of the same
    // colour match.
    return color.getColor() == that.color.getColor()
        && (getName() != null ? getName().equals(that.getName()) : that.getName() == null);
  }

  @Override
  public int hashCode() {
    // Example: colour int 2 with no name gives 31 * 2 + 0 = 62; large colour values wrap around in
    // int arithmetic, but equal items still hash alike.
    return 31 * color.getColor() + (getName() != null ? getName().hashCode() : 0);
  }

  public static final Creator<ColorItem> CREATOR = new Creator<ColorItem>() {
    @Override
    public ColorItem createFromParcel(Parcel in) {
      return new ColorItem(in);
    }

    @Override
    public ColorItem[] newArray(int size) {
      return new ColorItem[size];
    }
  };
}
