package ly.img.android.pesdk.ui.adjustment.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Container for event calls. Every referenced state model is resolved lazily
 * from the attached {@link ly.img.android.pesdk.backend.model.state.manager.StateHandler}
 * and cached on first access.
 */
@SuppressWarnings("unused")
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {
  /**
   * Stays null until setHandler runs; findId and every getter dereference it, so calling any of
   * them earlier throws a NullPointerException.
   */
  private ly.img.android.pesdk.backend.model.state.manager.StateHandler handler;

  /**
   * usage identifier
   */
  protected boolean[] initStates;
  /**
   * Each field caches one state model, and null means it has not been resolved yet. The fields
   * share their type's simple name, which is why the types are written fully qualified.
   */
  private ly.img.android.pesdk.ui.model.state.UiConfigTheme UiConfigTheme = null;
  private ly.img.android.pesdk.backend.model.state.ProgressState ProgressState = null;
  private ly.img.android.pesdk.backend.model.state.AssetConfig AssetConfig = null;
  private ly.img.android.pesdk.backend.model.state.EditorSaveSettings EditorSaveSettings = null;
  private ly.img.android.pesdk.backend.model.state.ColorPipetteState ColorPipetteState = null;
  private ly.img.android.pesdk.backend.model.state.TransformSettings TransformSettings = null;
  private ly.img.android.pesdk.backend.model.state.EditorShowState EditorShowState = null;
  private ly.img.android.pesdk.backend.model.state.HistoryState HistoryState = null;
  private ly.img.android.pesdk.backend.model.state.EditorLoadSettings EditorLoadSettings = null;
  private ly.img.android.pesdk.ui.model.state.UiStateMenu UiStateMenu = null;
  private ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings ColorAdjustmentSettings = null;
  private ly.img.android.pesdk.backend.model.state.LayerListSettings LayerListSettings = null;
  private ly.img.android.pesdk.ui.model.state.UiState UiState = null;
  private ly.img.android.pesdk.ui.model.state.UiConfigAdjustment UiConfigAdjustment = null;

  /**
   * Looks up an id by its identifier through the state handler.
   */
  @SuppressWarnings("unused")
  protected int findId(String identifier) {
    // Delegates to the handler and needs setHandler to have run first.
    return handler.findId(identifier);
  }

  /**
   * Get non null instance of AssetConfig
   * @return instance of AssetConfig
   */
  protected ly.img.android.pesdk.backend.model.state.AssetConfig getAssetConfig() {
    // Looked up once, then reused. If the lookup yields null, the field stays null and the next
    // call asks the handler again. There is no locking, so two callers may both reach the lookup
    // before either stores a result.
    if (AssetConfig == null) {
      AssetConfig = handler.getStateModel(ly.img.android.pesdk.backend.model.state.AssetConfig.class);
    }
    return AssetConfig;
  }

  /**
   * Get non null instance of ColorAdjustmentSettings
   * @return instance of ColorAdjustmentSettings
   */
  protected ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings getColorAdjustmentSettings() {
    if (ColorAdjustmentSettings == null) {
      ColorAdjustmentSettings = handler.getStateModel(ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings.class);
    }
    return ColorAdjustmentSettings;
  }

  /**
   * Get non null instance of ColorPipetteState
   * @return instance of ColorPipetteState
   */
  protected ly.img.android.pesdk.backend.model.state.ColorPipetteState getColorPipetteState() {
    if (ColorPipetteState == null) {
      ColorPipetteState = handler.getStateModel(ly.img.android.pesdk.backend.model.state.ColorPipetteState.class);
    }
    return ColorPipetteState;
  }

  /**
   * Get non null instance of EditorLoadSettings
   * @return instance of EditorLoadSettings
   */
  protected ly.img.android.pesdk.backend.model.state.EditorLoadSettings getEditorLoadSettings() {
    if (EditorLoadSettings == null) {
      EditorLoadSettings = handler.getStateModel(ly.img.android.pesdk.backend.model.state.EditorLoadSettings.class);
    }
    return EditorLoadSettings;
  }

  /**
   * Get non null instance of EditorSaveSettings
   * @return instance of EditorSaveSettings
   */
  protected ly.img.android.pesdk.backend.model.state.EditorSaveSettings getEditorSaveSettings() {
    if (EditorSaveSettings == null) {
      EditorSaveSettings = handler.getStateModel(ly.img.android.pesdk.backend.model.state.EditorSaveSettings.class);
    }
    return EditorSaveSettings;
  }

  /**
   * Get non null instance of EditorShowState
   * @return instance of EditorShowState
   */
  protected ly.img.android.pesdk.backend.model.state.EditorShowState getEditorShowState() {
    if (EditorShowState == null) {
      EditorShowState = handler.getStateModel(ly.img.android.pesdk.backend.model.state.EditorShowState.class);
    }
    return EditorShowState;
  }

  /**
   * Get non null instance of HistoryState
   * @return instance of HistoryState
   */
  protected ly.img.android.pesdk.backend.model.state.HistoryState getHistoryState() {
    if (HistoryState == null) {
      HistoryState = handler.getStateModel(ly.img.android.pesdk.backend.model.state.HistoryState.class);
    }
    return HistoryState;
  }

  /**
   * Get non null instance of LayerListSettings
   * @return instance of LayerListSettings
   */
  protected ly.img.android.pesdk.backend.model.state.LayerListSettings getLayerListSettings() {
    if (LayerListSettings == null) {
      LayerListSettings = handler.getStateModel(ly.img.android.pesdk.backend.model.state.LayerListSettings.class);
    }
    return LayerListSettings;
  }

  /**
   * Get non null instance of ProgressState
   * @return instance of ProgressState
   */
  protected ly.img.android.pesdk.backend.model.state.ProgressState getProgressState() {
    if (ProgressState == null) {
      ProgressState = handler.getStateModel(ly.img.android.pesdk.backend.model.state.ProgressState.class);
    }
    return ProgressState;
  }

  /**
   * Get non null instance of TransformSettings
   * @return instance of TransformSettings
   */
  protected ly.img.android.pesdk.backend.model.state.TransformSettings getTransformSettings() {
    if (TransformSettings == null) {
      TransformSettings = handler.getStateModel(ly.img.android.pesdk.backend.model.state.TransformSettings.class);
    }
    return TransformSettings;
  }

  /**
   * Get non null instance of UiConfigAdjustment
   * @return instance of UiConfigAdjustment
   */
  protected ly.img.android.pesdk.ui.model.state.UiConfigAdjustment getUiConfigAdjustment() {
    if (UiConfigAdjustment == null) {
      UiConfigAdjustment = handler.getStateModel(ly.img.android.pesdk.ui.model.state.UiConfigAdjustment.class);
    }
    return UiConfigAdjustment;
  }

  /**
   * Get non null instance of UiConfigTheme
   * @return instance of UiConfigTheme
   */
  protected ly.img.android.pesdk.ui.model.state.UiConfigTheme getUiConfigTheme() {
    if (UiConfigTheme == null) {
      UiConfigTheme = handler.getStateModel(ly.img.android.pesdk.ui.model.state.UiConfigTheme.class);
    }
    return UiConfigTheme;
  }

  /**
   * Get non null instance of UiState
   * @return instance of UiState
   */
  protected ly.img.android.pesdk.ui.model.state.UiState getUiState() {
    if (UiState == null) {
      UiState = handler.getStateModel(ly.img.android.pesdk.ui.model.state.UiState.class);
    }
    return UiState;
  }

  /**
   * Get non null instance of UiStateMenu
   * @return instance of UiStateMenu
   */
  protected ly.img.android.pesdk.ui.model.state.UiStateMenu getUiStateMenu() {
    if (UiStateMenu == null) {
      UiStateMenu = handler.getStateModel(ly.img.android.pesdk.ui.model.state.UiStateMenu.class);
    }
    return UiStateMenu;
  }
  @Override
  public void setHandler(ly.img.android.pesdk.backend.model.state.manager.StateHandler handler, boolean[] initStates) {
    // Cached state models are not cleared here, so after a switch to another handler every getter
    // that already ran keeps returning the model from the earlier handler.
    this.handler = handler;
    // The array is kept by reference, not copied, so later writes by the caller to it are seen
    // here and the other way round.
    this.initStates = initStates;
  }
}
