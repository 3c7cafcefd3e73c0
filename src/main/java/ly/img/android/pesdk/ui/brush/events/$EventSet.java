/*
 * Gives the brush UI's event code lazy, cached access to shared editor and UI state models, all
 * fetched from one StateHandler. setHandler must run first, because findId and every getter whose
 * cache is still empty dereference the handler field. Each getter asks the handler only on its
 * first call and keeps the result in a private field of the same name. A null result is not kept,
 * so the next call asks again. initStates is only stored here, for subclasses to read.
 */
package ly.img.android.pesdk.ui.brush.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigBrush;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Abstract, so a subclass supplies the concrete event set; setHandler below is its
 * EventSetInterface method.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {
    /**
     * Stored by reference exactly as passed to setHandler, not copied, so changes the caller makes
     * to the array stay visible here.
     */
    protected boolean[] initStates;

    /**
     * Null until setHandler runs; calling findId before that throws NullPointerException.
     */
    private StateHandler handler;

    /**
     * Each cache field is named after its type and starts null, meaning the model has not been
     * fetched yet.
     */
    private UiConfigTheme UiConfigTheme = null;

    private ProgressState ProgressState = null;

    private AssetConfig AssetConfig = null;

    private EditorSaveSettings EditorSaveSettings = null;

    private ColorPipetteState ColorPipetteState = null;

    private TransformSettings TransformSettings = null;

    private BrushSettings BrushSettings = null;

    private EditorShowState EditorShowState = null;

    private HistoryState HistoryState = null;

    private EditorLoadSettings EditorLoadSettings = null;

    private UiStateMenu UiStateMenu = null;

    private LayerListSettings LayerListSettings = null;

    private UiState UiState = null;

    private UiConfigBrush UiConfigBrush = null;

    /**
     * Hands the lookup to the current handler unchanged, with no caching, unlike the state
     * getters.
     */
    protected int findId(String string){
        return handler.findId(string);
    }

    /**
     * Lazy fetch shared by every getter below: the first call runs getStateModel and stores the
     * result, and later calls return that stored model without touching the handler.
     */
    protected AssetConfig getAssetConfig() {
        if (AssetConfig == null) {
            // If getStateModel returns null, the field stays null and the fetch is simply retried
            // on the next call.
            AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return AssetConfig;
    }

    protected BrushSettings getBrushSettings() {
        if (BrushSettings == null) {
            BrushSettings = handler.getStateModel(BrushSettings.class);
        }
        return BrushSettings;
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

    protected UiConfigBrush getUiConfigBrush() {
        if (UiConfigBrush == null) {
            UiConfigBrush = handler.getStateModel(UiConfigBrush.class);
        }
        return UiConfigBrush;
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
    /**
     * Swapping in a new handler does not clear models already cached from the previous one; only
     * getters not yet called will use the new handler.
     */
    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        this.handler = handler;
        // The array is kept as the caller's own instance, so subclasses reading initStates share
        // it with whoever called setHandler.
        this.initStates = initStates;
    }
}
