package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * Where and how the editor saves the result.
 */
public class EditorSaveSettings extends Settings<EditorSaveSettings.Event> {

  public EditorSaveSettings() {
    super(Event.class);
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
