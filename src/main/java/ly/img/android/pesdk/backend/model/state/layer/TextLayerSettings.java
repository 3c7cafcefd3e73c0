package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.annotations.StateEvents;

/**
 * Settings of a text layer. This editor has no text tool, so it makes no text layers.
 */
public abstract class TextLayerSettings extends SpriteLayerSettings<TextLayerSettings.Event> {

  protected TextLayerSettings() {
    super(Event.class);
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED
  }
}
