package ly.img.android.pesdk.backend.model.state;

import androidx.annotation.FloatRange;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The filter of the image and how strongly it applies.
 */
public class FilterSettings extends Settings<FilterSettings.Event> {

  @Settings.RevertibleField
  private float intensity = 1f;

  public FilterSettings() {
    super(Event.class);
  }

  /**
   * @return the intensity, from 0 (no filter) to 1 (full filter).
   */
  public float getIntensity() {
    return intensity;
  }

  public void setIntensity(@FloatRange(from = 0, to = 1) float intensity) {
    this.intensity = intensity;
    notifyPropertyChanged(Event.INTENSITY);
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    FILTER,
    INTENSITY
  }
}
