package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Color;
import android.os.Parcel;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.R;

/**
 * The colour swatch of the pipette: its colour is the one picked from the image, white until the
 * pipette picks one.
 */
public class ColorPipetteItem extends ColorItem {

  /**
   * Where the pipette stands, relative to the image (0..1); the middle until it moves.
   */
  private float pipettePositionX = 0.5f;
  private float pipettePositionY = 0.5f;

  public ColorPipetteItem(@StringRes int name) {
    super(name, new ColorAsset(Color.WHITE));
  }

  protected ColorPipetteItem(Parcel in) {
    super(in);
    pipettePositionX = in.readFloat();
    pipettePositionY = in.readFloat();
  }

  public void setColor(@ColorInt int color) {
    this.color = new ColorAsset(color);
  }

  public void setPipettePositionX(float pipettePositionX) {
    this.pipettePositionX = pipettePositionX;
  }

  public void setPipettePositionY(float pipettePositionY) {
    this.pipettePositionY = pipettePositionY;
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_color_pipette;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeFloat(pipettePositionX);
    dest.writeFloat(pipettePositionY);
  }

  public static final Creator<ColorPipetteItem> CREATOR = new Creator<ColorPipetteItem>() {
    @Override
    public ColorPipetteItem createFromParcel(Parcel in) {
      return new ColorPipetteItem(in);
    }

    @Override
    public ColorPipetteItem[] newArray(int size) {
      return new ColorPipetteItem[size];
    }
  };
}
