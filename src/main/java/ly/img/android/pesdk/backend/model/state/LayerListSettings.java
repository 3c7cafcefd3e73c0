package ly.img.android.pesdk.backend.model.state;

import android.graphics.Color;
import android.os.Parcel;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * The layers of the image, bottom first, and the selected one.
 */
public class LayerListSettings extends Settings<LayerListSettings.Event> {

  /**
   * Replaced, never changed in place, so that a saved state keeps its order.
   */
  @Settings.RevertibleField
  private List<LayerSettings> layers = Collections.emptyList();
  @Nullable
  private LayerSettings selected = null;
  @ColorInt
  private int backgroundColor = Color.BLACK;

  public LayerListSettings() {
    super(Event.class);
  }

  /**
   * @return the layers, bottom first; not to be changed.
   */
  @NonNull
  public List<LayerSettings> getLayerSettingsList() {
    return layers;
  }

  /**
   * Adds the layer on top, unless it is in the list already. Layer settings that are not bound yet,
   * as a caller's new ones, are bound to the handler of this list first.
   */
  public void addLayer(@NonNull LayerSettings layer) {
    if (layer.getSettingsHandler() == null) {
      layer.bindStateHandler(getSettingsHandler());
    }
    if (!layers.contains(layer)) {
      ArrayList<LayerSettings> newLayers = new ArrayList<>(layers);
      newLayers.add(layer);
      layers = newLayers;
      notifyPropertyChanged(Event.LAYER_LIST);
    }
  }

  /**
   * Moves the layer to the top of the list.
   */
  public void bringLayerToFront(@NonNull LayerSettings layer) {
    if (layers.contains(layer) && layers.get(layers.size() - 1) != layer) {
      ArrayList<LayerSettings> newLayers = new ArrayList<>(layers);
      newLayers.remove(layer);
      newLayers.add(layer);
      layers = newLayers;
      notifyPropertyChanged(Event.LAYER_LIST);
    }
  }

  @Nullable
  public LayerSettings getSelected() {
    return selected;
  }

  /**
   * Selects the layer, or none for null; the editor shows the canvas mode of the selected layer.
   * On the main thread, the layer of the previous selection is deactivated and the new one activated.
   */
  public void setSelected(@Nullable final LayerSettings layer) {
    if (selected != layer) {
      final LayerSettings previous = selected;
      selected = layer;
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          if (previous != null) {
            previous.getLayer().onDeactivated();
          }
          if (layer != null) {
            layer.getLayer().onActivated();
          }
        }
      });
      Integer canvasMode = layer != null ? layer.layerCanvasMode() : null;
      getStateModel(EditorShowState.class).setCanvasMode(canvasMode != null ? canvasMode : EditorShowState.DEFAULT_CANVAS_MODE);
      notifyPropertyChanged(Event.SELECTED_LAYER);
    }
  }

  @ColorInt
  public int getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(@ColorInt int backgroundColor) {
    this.backgroundColor = backgroundColor;
    notifyPropertyChanged(Event.BACKGROUND_COLOR);
  }

  @Override
  public boolean hasNonDefaults() {
    for (LayerSettings layer : layers) {
      if (layer.hasNonDefaults()) {
        return true;
      }
    }
    return false;
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    LAYER_LIST,
    SELECTED_LAYER,
    BACKGROUND_COLOR,
    PREVIEW_DIRTY
  }

  /**
   * Settings of one layer. The layer itself is created once, on first request.
   */
  public abstract static class LayerSettings<E extends Enum<E>> extends Settings<E> {

    @Nullable
    private LayerI layer;

    public LayerSettings(@NonNull Class<E> eventClass) {
      super(eventClass);
    }

    protected LayerSettings(Parcel in) {
      super(in);
    }

    /**
     * @return the layer that draws these settings.
     */
    @NonNull
    public synchronized LayerI getLayer() {
      if (layer == null) {
        layer = createLayer();
      }
      return layer;
    }

    @NonNull
    protected abstract LayerI createLayer();

    /**
     * @return true if the layer list holds at most one layer of this kind; by default it does.
     */
    public boolean isSingleton() {
      return true;
    }

    /**
     * Moves the layer to the top of the layer list.
     */
    public void bringToFront() {
      getStateModel(LayerListSettings.class).bringLayerToFront(this);
    }

    /**
     * @return the id of the tool that edits the layer, or null for none.
     */
    @Nullable
    public abstract String getLayerToolId();

    /**
     * @return the canvas mode the editor shows while the layer is selected, or null for the default;
     * by default the default canvas mode.
     */
    @Nullable
    public Integer layerCanvasMode() {
      return EditorShowState.DEFAULT_CANVAS_MODE;
    }

    /**
     * @return the factor by which the layer may be rendered smaller than the image; by default 1.
     */
    public float getScaleDownFactor() {
      return 1;
    }

    /**
     * In edit mode the layer is the selected layer.
     */
    public void setInEditMode(boolean inEditMode) {
      LayerListSettings layerList = getStateModel(LayerListSettings.class);
      if (inEditMode) {
        layerList.setSelected(this);
      } else if (layerList.getSelected() == this) {
        layerList.setSelected(null);
      }
    }
  }
}
