/*
 * Holds the single frame layer's settings: which frame asset is drawn round the image, its width
 * relative to the image and its opacity, each setter raising its own event. Binding to a state
 * handler also adds this instance to the layer list. The layer itself is built from these settings
 * on first request through the layer list base class, and the three annotated fields are what a
 * history step saves and restores.
 */
package ly.img.android.pesdk.backend.model.state;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.layer.FrameGlLayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * The single frame layer: which frame is drawn round the image, how wide and how opaque.
 */
public class FrameSettings extends LayerListSettings.LayerSettings<FrameSettings.Event> {

  /**
   * Tool that edits the frame layer.
   */
  private static final String FRAME_TOOL_ID = "imgly_tool_frame";

  @Settings.RevertibleField
  private FrameAsset frameConfig = FrameAsset.NONE_FRAME;
  @Settings.RevertibleField
  private float frameScale = 0.1f;
  @Settings.RevertibleField
  private float frameOpacity = 1f;

  public FrameSettings() {
    super(Event.class);
  }

  @Override
  protected void onBind(@NonNull StateHandler stateHandler) {
    super.onBind(stateHandler);
    // addLayer skips a layer already in the list, so binding twice adds no second entry.
    getStateModel(LayerListSettings.class).addLayer(this);
  }

  /**
   * @return the frame; {@link FrameAsset#NONE_FRAME} when there is none.
   */
  @NonNull
  public FrameAsset getFrameConfig() {
    return frameConfig;
  }

  public void setFrameConfig(@NonNull FrameAsset frameConfig) {
    this.frameConfig = frameConfig;
    notifyPropertyChanged(Event.FRAME_CONFIG);
  }

  /**
   * @return the width of the frame relative to the image.
   */
  public float getFrameScale() {
    return frameScale;
  }

  public void setFrameScale(float frameScale) {
    this.frameScale = frameScale;
    notifyPropertyChanged(Event.FRAME_SCALE);
  }

  public float getFrameOpacity() {
    return frameOpacity;
  }

  /**
   * The range annotation is only a lint hint; any value is stored as given.
   */
  public void setFrameOpacity(@FloatRange(from = 0, to = 1) float frameOpacity) {
    this.frameOpacity = frameOpacity;
    notifyPropertyChanged(Event.FRAME_OPACITY);
  }

  @NonNull
  @Override
  protected LayerI createLayer() {
    return new FrameGlLayer(getSettingsHandler(), this);
  }

  @Nullable
  @Override
  public String getLayerToolId() {
    return FRAME_TOOL_ID;
  }

  @Override
  public boolean hasNonDefaults() {
    // Only the asset decides this: with the none frame, a changed scale or opacity still counts as
    // default, so hasChanges is false.
    return !frameConfig.isNonFrame();
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    FRAME_CONFIG,
    FRAME_SCALE,
    FRAME_OPACITY
  }
}
