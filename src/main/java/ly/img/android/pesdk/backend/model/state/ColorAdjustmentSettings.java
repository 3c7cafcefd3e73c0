/*
 * Stores twelve float adjustments as revertible fields of a settings model. Each setter writes its
 * field and then fires one event. Clarity and sharpness fire their own events, while the other ten
 * share PREVIEW_DIRTY, so that event does not say which of those ten changed. hasNonDefaults
 * compares every field with its starting value to tell whether any adjustment is in effect.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The colour adjustments of the image. Each value is 0 when neutral and runs from -1 to 1.
 */
public class ColorAdjustmentSettings extends Settings<ColorAdjustmentSettings.Event> {

  /**
   * Starting value of sharpness, and also the value hasNonDefaults compares it with. The other
   * fields use a literal 0 in both places.
   */
  public static final float DEFAULT_SHARPNESS = 0f;

  @Settings.RevertibleField
  private float brightness = 0f;
  @Settings.RevertibleField
  private float contrast = 0f;
  @Settings.RevertibleField
  private float saturation = 0f;
  @Settings.RevertibleField
  private float clarity = 0f;
  @Settings.RevertibleField
  private float shadow = 0f;
  @Settings.RevertibleField
  private float highlight = 0f;
  @Settings.RevertibleField
  private float exposure = 0f;
  @Settings.RevertibleField
  private float gamma = 0f;
  @Settings.RevertibleField
  private float blacks = 0f;
  @Settings.RevertibleField
  private float whites = 0f;
  @Settings.RevertibleField
  private float temperature = 0f;
  @Settings.RevertibleField
  private float sharpness = DEFAULT_SHARPNESS;

  public ColorAdjustmentSettings() {
    super(Event.class);
  }

  public float getBrightness() {
    return brightness;
  }

  public void setBrightness(float brightness) {
    this.brightness = brightness;
    // The event fires even when the new value equals the old one, because the setter makes no
    // comparison.
    notifyPropertyChanged(Event.PREVIEW_DIRTY);
  }

  public float getContrast() {
    return contrast;
  }

  public void setContrast(float contrast) {
    this.contrast = contrast;
    notifyPropertyChanged(Event.PREVIEW_DIRTY);
  }

  public float getSaturation() {
    return saturation;
  }

  public void setSaturation(float saturation) {
    this.saturation = saturation;
    notifyPropertyChanged(Event.PREVIEW_DIRTY);
  }

  public float getClarity() {
    return clarity;
  }

  public void setClarity(float clarity) {
    this.clarity = clarity;
    // Clarity fires its own event instead of PREVIEW_DIRTY, so code that listens only for
    // PREVIEW_DIRTY is not told of a clarity change.
    notifyPropertyChanged(Event.CLARITY);
  }

  public float getShadow() {
    return shadow;
  }

  public void setShadow(float shadow) {
    this.shadow = shadow;
    notifyPropertyChanged(Event.PREVIEW_DIRTY);
  }

  public float getHighlight() {
    return highlight;
  }

  public void setHighlight(float highlight) {
    this.highlight = highlight;
    notifyPropertyChanged(Event.PREVIEW_DIRTY);
  }

  public float getExposure() {
    return exposure;
  }

  public void setExposure(float exposure) {
    this.exposure = exposure;
    notifyPropertyChanged(Event.PREVIEW_DIRTY);
  }

  public float getGamma() {
    return gamma;
  }

  public void setGamma(float gamma) {
    this.gamma = gamma;
    notifyPropertyChanged(Event.PREVIEW_DIRTY);
  }

  public float getBlacks() {
    return blacks;
  }

  public void setBlacks(float blacks) {
    this.blacks = blacks;
    notifyPropertyChanged(Event.PREVIEW_DIRTY);
  }

  public float getWhites() {
    return whites;
  }

  public void setWhites(float whites) {
    this.whites = whites;
    notifyPropertyChanged(Event.PREVIEW_DIRTY);
  }

  public float getTemperature() {
    return temperature;
  }

  public void setTemperature(float temperature) {
    this.temperature = temperature;
    notifyPropertyChanged(Event.PREVIEW_DIRTY);
  }

  public float getSharpness() {
    return sharpness;
  }

  public void setSharpness(float sharpness) {
    this.sharpness = sharpness;
    // Sharpness likewise fires SHARPNESS rather than PREVIEW_DIRTY.
    notifyPropertyChanged(Event.SHARPNESS);
  }

  @Override
  public boolean hasNonDefaults() {
    // The float comparison is exact, so any value other than the starting one, even 0.0001, counts
    // as a non-default. Since -0f != 0f is false, -0f counts as default.
    return brightness != 0f || contrast != 0f || saturation != 0f || clarity != 0f || shadow != 0f || highlight != 0f
        || exposure != 0f || gamma != 0f || blacks != 0f || whites != 0f || temperature != 0f || sharpness != DEFAULT_SHARPNESS;
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    PREVIEW_DIRTY,
    CLARITY,
    SHARPNESS
  }
}
