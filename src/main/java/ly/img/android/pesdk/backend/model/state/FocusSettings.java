package ly.img.android.pesdk.backend.model.state;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.layer.FocusUILayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The focus (blur) of the image: its mode, strength, centre and the width of its sharp area. Its
 * layer, while selected, shows the sharp area on the preview.
 */
public class FocusSettings extends LayerListSettings.LayerSettings<FocusSettings.Event> {

  /**
   * Tool that edits the focus.
   */
  private static final String FOCUS_TOOL_ID = "imgly_tool_focus";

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

  public void setMode(@NonNull Mode mode) {
    this.mode = mode;
    notifyPropertyChanged(Event.MODE);
  }

  public float getIntensity() {
    return intensity;
  }

  public void setIntensity(@FloatRange(from = 0, to = 1) float intensity) {
    this.intensity = intensity;
    notifyPropertyChanged(Event.INTENSITY);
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
   * Sets the focus centre, relative to the image.
   */
  public void setPosition(float x, float y) {
    this.x = x;
    this.y = y;
    notifyPropertyChanged(Event.POSITION);
  }

  /**
   * @return the width of the sharp area, relative to the image.
   */
  public float getGradientRadius() {
    return gradientRadius;
  }

  /**
   * Sets the width of the sharp area, relative to the image.
   */
  public void setGradientRadius(float gradientRadius) {
    this.gradientRadius = gradientRadius;
    notifyPropertyChanged(Event.GRADIENT_RADIUS);
  }

  @NonNull
  @Override
  protected LayerI createLayer() {
    return new FocusUILayer(getSettingsHandler());
  }

  @Nullable
  @Override
  public String getLayerToolId() {
    return FOCUS_TOOL_ID;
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
