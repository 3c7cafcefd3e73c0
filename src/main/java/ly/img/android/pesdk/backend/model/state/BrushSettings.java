package ly.img.android.pesdk.backend.model.state;

import androidx.annotation.ColorInt;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The brush that paints on the image.
 */
public class BrushSettings extends Settings<BrushSettings.Event> {

  @Settings.RevertibleField
  @ColorInt
  private int brushColor = 0xFFFFFFFF;

  public BrushSettings() {
    super(Event.class);
  }

  @ColorInt
  public int getBrushColor() {
    return brushColor;
  }

  public void setBrushColor(@ColorInt int brushColor) {
    this.brushColor = brushColor;
    notifyPropertyChanged(Event.COLOR);
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    COLOR
  }
}
