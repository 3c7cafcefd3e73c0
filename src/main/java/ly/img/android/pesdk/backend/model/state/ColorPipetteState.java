package ly.img.android.pesdk.backend.model.state;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

/**
 * The colour picked by the pipette and where on the image it was picked.
 */
public class ColorPipetteState extends StateObservable<ColorPipetteState.Event> {

  @ColorInt
  private int color = Color.WHITE;
  private float positionX = 0.5f;
  private float positionY = 0.5f;
  private volatile boolean inUse = false;

  public ColorPipetteState() {
    super(Event.class);
  }

  /**
   * @return the colour under the pipette.
   */
  @ColorInt
  public int getColor() {
    return color;
  }

  /**
   * @return the colour the pipette shows. The pipette does not fade between colours, so it is the
   * colour under the pipette.
   */
  @ColorInt
  public int getSmoothColor() {
    return color;
  }

  public void setColor(@ColorInt int color) {
    this.color = color;
    notifyPropertyChanged(Event.COLOR);
    notifyPropertyChanged(Event.SMOOTH_COLOR);
  }

  /**
   * @return true while the pipette is chosen: a touch on the image moves it, and the preview reads
   * the colour under it.
   */
  public boolean isInUse() {
    return inUse;
  }

  public void setInUse(boolean inUse) {
    this.inUse = inUse;
  }

  /**
   * @return the pipette's x, relative to the image.
   */
  public float getPositionX() {
    return positionX;
  }

  /**
   * @return the pipette's y, relative to the image.
   */
  public float getPositionY() {
    return positionY;
  }

  /**
   * Moves the pipette.
   *
   * @param positionX the x, relative to the image.
   * @param positionY the y, relative to the image.
   */
  public void setPosition(float positionX, float positionY) {
    this.positionX = positionX;
    this.positionY = positionY;
    notifyPropertyChanged(Event.POSITION);
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    COLOR,
    SMOOTH_COLOR,
    POSITION
  }
}
