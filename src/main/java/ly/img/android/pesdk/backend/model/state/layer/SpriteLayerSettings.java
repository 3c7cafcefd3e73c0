package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.ColorMatrix;
import android.os.Parcel;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;

/**
 * Settings of a layer that shows one sprite (a sticker or a text) placed, turned, flipped and
 * coloured on the image.
 */
public abstract class SpriteLayerSettings<E extends Enum<E>> extends LayerListSettings.LayerSettings<E> {

  public SpriteLayerSettings(@NonNull Class<E> eventClass) {
    super(eventClass);
  }

  protected SpriteLayerSettings(Parcel in) {
    super(in);
  }

  /**
   * @return the rotation in degrees.
   */
  public abstract float getStickerRotation();

  /**
   * @return the centre x, relative to the image.
   */
  public abstract double getStickerX();

  /**
   * @return the centre y, relative to the image.
   */
  public abstract double getStickerY();

  public abstract void setStickerInk(@ColorInt int color);

  @ColorInt
  public abstract int getInkColor();

  public abstract void setStickerTint(@ColorInt int color);

  @ColorInt
  public abstract int getTintColor();

  /**
   * @return the colour filter of the sprite.
   */
  @NonNull
  public abstract ColorMatrix getColorMatrix();

  public abstract SpriteLayerSettings setColorMatrix(ColorMatrix colorMatrix);

  public abstract SpriteLayerSettings setPosition(double x, double y, float rotation, double size);

  public abstract SpriteLayerSettings setStickerRotation(float angle);

  public abstract SpriteLayerSettings flipVertical();

  public abstract SpriteLayerSettings flipHorizontal();

  public abstract boolean isHorizontalFlipped();
}
