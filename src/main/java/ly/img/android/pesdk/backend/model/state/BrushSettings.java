package ly.img.android.pesdk.backend.model.state;

import android.graphics.Color;
import android.graphics.Path;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.layer.PaintGlLayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * The brush that paints on the image, and the painting layer: the strokes painted so far, each in
 * its colour.
 */
public class BrushSettings extends LayerListSettings.LayerSettings<BrushSettings.Event> {

  /**
   * Tool that paints on the layer.
   */
  private static final String BRUSH_TOOL_ID = "imgly_tool_brush";

  @Settings.RevertibleField
  @ColorInt
  private int brushColor = Color.WHITE;
  /**
   * Oldest first. Replaced, never changed in place, so that a saved state keeps its strokes.
   */
  @Settings.RevertibleField
  private List<Stroke> strokes = Collections.emptyList();

  public BrushSettings() {
    super(Event.class);
  }

  @Override
  protected void onBind(@NonNull StateHandler stateHandler) {
    super.onBind(stateHandler);
    getStateModel(LayerListSettings.class).addLayer(this);
  }

  @ColorInt
  public int getBrushColor() {
    return brushColor;
  }

  public void setBrushColor(@ColorInt int brushColor) {
    this.brushColor = brushColor;
    notifyPropertyChanged(Event.COLOR);
  }

  /**
   * @return the strokes, oldest first; not to be changed.
   */
  @NonNull
  public List<Stroke> getStrokes() {
    return strokes;
  }

  /**
   * Adds a stroke over the others.
   */
  public void addStroke(@NonNull Stroke stroke) {
    ArrayList<Stroke> newStrokes = new ArrayList<>(strokes);
    newStrokes.add(stroke);
    strokes = newStrokes;
  }

  /**
   * Restores the state; the preview draws the restored strokes.
   */
  @Override
  public void revertState(@NonNull SaveState state) {
    super.revertState(state);
    getStateModel(EditorShowState.class).callPreviewDirty();
  }

  @NonNull
  @Override
  protected LayerI createLayer() {
    return new PaintGlLayer(getSettingsHandler());
  }

  @Nullable
  @Override
  public String getLayerToolId() {
    return BRUSH_TOOL_ID;
  }

  @Override
  public boolean hasNonDefaults() {
    return !strokes.isEmpty();
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    COLOR
  }

  /**
   * A line the finger painted, in image coordinates, and its colour.
   */
  public static class Stroke {
    @NonNull
    public final Path path;
    @ColorInt
    public final int color;

    public Stroke(@NonNull Path path, @ColorInt int color) {
      this.path = path;
      this.color = color;
    }
  }
}
