package ly.img.android.pesdk.backend.model.state;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The filter of the image and how strongly it applies.
 */
public class FilterSettings extends Settings<FilterSettings.Event> {

  @Settings.RevertibleField
  private FilterAsset filter = FilterAsset.NONE_FILTER;
  @Settings.RevertibleField
  private float intensity = 1f;

  public FilterSettings() {
    super(Event.class);
  }

  /**
   * @return the filter; {@link FilterAsset#NONE_FILTER} when there is none.
   */
  @NonNull
  public FilterAsset getFilter() {
    return filter;
  }

  public void setFilter(@NonNull FilterAsset filter) {
    this.filter = filter;
    notifyPropertyChanged(Event.FILTER);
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
    return !filter.equals(FilterAsset.NONE_FILTER);
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    FILTER,
    INTENSITY
  }
}
