package ly.img.android.pesdk.backend.model.state;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * Settings of the camera preview.
 */
public class CameraSettings extends Settings<CameraSettings.Event> {

  /**
   * Colour behind the preview: opaque black.
   */
  private final float[] backgroundColor = {0f, 0f, 0f, 1f};

  public CameraSettings() {
    super(Event.class);
  }

  /**
   * @return the background colour as red, green, blue and alpha from 0 to 1.
   */
  @NonNull
  @Size(4)
  public float[] getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED
  }
}
