/*
 * Gives event-set subclasses access to the editor's state models through one StateHandler.
 * setHandler stores the handler and a boolean array, and findId and every getter then go through
 * that handler. setHandler therefore has to run before any of them, or they throw a
 * NullPointerException. Each getter asks the handler for its model type on first use and keeps the
 * result in the field of the same name, so later calls skip the lookup.
 */
package ly.img.android.pesdk.ui.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Null until setHandler assigns it; every lookup below reads it without a null check.
     */
    private StateHandler handler;
    /**
     * Kept for subclasses to read. The reference is stored as given rather than copied, so writes
     * made by the caller after setHandler are seen here too.
     */
    protected boolean[] initStates;

    /**
     * Per-model cache. Each of these fields starts null and is filled by its getter the first time
     * that getter is called.
     */
    private EditorShowState EditorShowState = null;
    private UiConfigTheme UiConfigTheme = null;
    private ProgressState ProgressState = null;
    private HistoryState HistoryState = null;
    private EditorLoadSettings EditorLoadSettings = null;
    private UiStateMenu UiStateMenu = null;
    private AssetConfig AssetConfig = null;
    private EditorSaveSettings EditorSaveSettings = null;
    private ColorPipetteState ColorPipetteState = null;
    private LayerListSettings LayerListSettings = null;
    private UiState UiState = null;
    private TransformSettings TransformSettings = null;

    /**
     * Passes the text straight to the handler on every call. Unlike the model getters, no result
     * is kept.
     */
    protected int findId(String text) {
        return handler.findId(text);
    }

    protected AssetConfig getAssetConfig() {
        // Only a null field triggers the lookup. If getStateModel itself returns null, nothing is
        // cached, and the next call asks the handler again. The other getters follow the same
        // pattern.
        if (AssetConfig == null) {
            AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return AssetConfig;
    }

    protected ColorPipetteState getColorPipetteState() {
        if (ColorPipetteState == null) {
            ColorPipetteState = handler.getStateModel(ColorPipetteState.class);
        }
        return ColorPipetteState;
    }

    protected EditorLoadSettings getEditorLoadSettings() {
        if (EditorLoadSettings == null) {
            EditorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return EditorLoadSettings;
    }

    protected EditorSaveSettings getEditorSaveSettings() {
        if (EditorSaveSettings == null) {
            EditorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
        }
        return EditorSaveSettings;
    }

    protected EditorShowState getEditorShowState() {
        if (EditorShowState == null) {
            EditorShowState = handler.getStateModel(EditorShowState.class);
        }
        return EditorShowState;
    }

    protected HistoryState getHistoryState() {
        if (HistoryState == null) {
            HistoryState = handler.getStateModel(HistoryState.class);
        }
        return HistoryState;
    }

    protected LayerListSettings getLayerListSettings() {
        if (LayerListSettings == null) {
            LayerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return LayerListSettings;
    }

    protected ProgressState getProgressState() {
        if (ProgressState == null) {
            ProgressState = handler.getStateModel(ProgressState.class);
        }
        return ProgressState;
    }

    protected TransformSettings getTransformSettings() {
        if (TransformSettings == null) {
            TransformSettings = handler.getStateModel(TransformSettings.class);
        }
        return TransformSettings;
    }

    protected UiConfigTheme getUiConfigTheme() {
        if (UiConfigTheme == null) {
            UiConfigTheme = handler.getStateModel(UiConfigTheme.class);
        }
        return UiConfigTheme;
    }

    protected UiState getUiState() {
        if (UiState == null) {
            UiState = handler.getStateModel(UiState.class);
        }
        return UiState;
    }

    protected UiStateMenu getUiStateMenu() {
        if (UiStateMenu == null) {
            UiStateMenu = handler.getStateModel(UiStateMenu.class);
        }
        return UiStateMenu;
    }

    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        // This replaces only the handler and the array. Model fields already filled by earlier
        // getter calls are not cleared, so those getters keep returning the models obtained from
        // the previous handler.
        this.handler = handler;
        this.initStates = initStates;
    }
}
