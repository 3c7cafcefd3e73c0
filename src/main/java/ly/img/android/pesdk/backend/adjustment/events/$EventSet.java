/*
 * Lazily fetches editor state models from a StateHandler and caches them for event-set code built
 * on this base. setHandler must run before findId or any getter, because each of them dereferences
 * the handler. Each getter asks the handler for its model class on the first call, stores the
 * result in the matching field, and returns that stored reference on later calls.
 */
package ly.img.android.pesdk.backend.adjustment.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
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
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Subclasses reach state models through the protected getters instead of calling the handler
 * directly, so each model is looked up at most once while it stays non-null.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {
    /**
     * The array reference passed to setHandler is kept as is, so later writes by either side are
     * visible to the other.
     */
    protected boolean[] initStates;
    /**
     * Stays null until setHandler runs; findId or a getter called before then throws
     * NullPointerException.
     */
    private StateHandler handler;
    /**
     * These cache fields share their type's name, and a null value means "not fetched yet". In an
     * expression such as AssetConfig.class the class literal still names the type, not the field.
     */
    private EditorShowState EditorShowState = null;
    private UiConfigTheme UiConfigTheme = null;
    private ProgressState ProgressState = null;
    private HistoryState HistoryState = null;
    private EditorLoadSettings EditorLoadSettings = null;
    private AssetConfig AssetConfig = null;
    private EditorSaveSettings EditorSaveSettings = null;
    private ColorPipetteState ColorPipetteState = null;
    private ColorAdjustmentSettings ColorAdjustmentSettings = null;
    private LayerListSettings LayerListSettings = null;
    private TransformSettings TransformSettings = null;

    /**
     * Resolves the id string through the current handler, so the answer follows whichever handler
     * setHandler installed last.
     */
    protected int findId(String id) {
        return handler.findId(id);
    }

    protected AssetConfig getAssetConfig() {
        // If getStateModel returns null, the field stays null and every later call repeats the
        // lookup.
        if (AssetConfig == null) {
            AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return AssetConfig;
    }

    protected ColorAdjustmentSettings getColorAdjustmentSettings() {
        if (ColorAdjustmentSettings == null) {
            ColorAdjustmentSettings = handler.getStateModel(ColorAdjustmentSettings.class);
        }
        return ColorAdjustmentSettings;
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

    /**
     * Installs a new handler without clearing the cached model fields, so models fetched from an
     * earlier handler are still returned.
     */
    @Override
    public void setHandler(StateHandler h, boolean[] initStates) {
        handler = h;
        this.initStates = initStates;
    }
}
