package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The focus (blur) of the image: its mode, strength, centre and the width of its sharp area.
 */
public class FocusSettings extends Settings<FocusSettings.Event> {

  @Settings.RevertibleField
  private Mode mode = Mode.NO_FOCUS;
  @Settings.RevertibleField
  private float intensity = 0.5f;
  @Settings.RevertibleField
  private float x = 0.5f;
  @Settings.RevertibleField
  private float y = 0.5f;
  @Settings.RevertibleField
  private float gradientRadius = 0.25f;

  public FocusSettings() {
    super(Event.class);
  }

  public Mode getMode() {
    return mode;
  }

  public float getIntensity() {
    return intensity;
  }

  /**
   * @return the focus centre's x, relative to the image.
   */
  public float getX() {
    return x;
  }

  /**
   * @return the focus centre's y, relative to the image.
   */
  public float getY() {
    return y;
  }

  /**
   * @return the width of the sharp area, relative to the image.
   */
  public float getGradientRadius() {
    return gradientRadius;
  }

  @Override
  public boolean hasNonDefaults() {
    return mode != Mode.NO_FOCUS;
  }

  /**
   * The shapes of the sharp area, in the order of the focus options.
   */
  public enum Mode {
    NO_FOCUS,
    RADIAL,
    MIRRORED,
    LINEAR,
    GAUSSIAN
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    MODE,
    INTENSITY,
    POSITION,
    GRADIENT_RADIUS
  }
}
