package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.annotations.StateEvents;

/**
 * Settings of an image sticker layer. This editor has no sticker tool, so it makes no sticker
 * layers.
 */
public abstract class ImageStickerLayerSettings extends SpriteLayerSettings<ImageStickerLayerSettings.Event> {

  protected ImageStickerLayerSettings() {
    super(Event.class);
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED
  }
}
