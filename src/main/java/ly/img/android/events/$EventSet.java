/*
 * Abstract base for event sets that keeps a StateHandler and caches the state models it hands out.
 * setHandler must run before findId or any getter, because all of them read handler. Each getter
 * fetches its model from the handler on first use and returns the cached instance afterwards.
 * Subclasses use these protected accessors and the initStates array.
 */
package ly.img.android.events;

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
import ly.img.android.pesdk.utils.WeakCallSet;

public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface{

    private StateHandler handler;
	/**
	 * Stored as the caller's array, not a copy, and left for subclasses to read.
	 */
	protected boolean[] initStates;

	/**
	 * Passes the lookup to the handler; it fails while handler is still null.
	 */
	protected int findId(String id) {
		return handler.findId(id);
	}

	/**
	 * Every cache field has the same name as its type; the class literal in each getter still
	 * names the type, since only a type can precede .class.
	 */
	private EditorShowState EditorShowState = null;
    /**
     * Fetched on the first call; a null result is not cached, so the next call asks the handler
     * again.
     */
    protected EditorShowState getEditorShowState() {
        if (EditorShowState == null) {
            EditorShowState = handler.getStateModel(EditorShowState.class);
        }
        return EditorShowState;
    }

	private UiConfigTheme UiConfigTheme = null;
    protected UiConfigTheme getUiConfigTheme() {
        if (UiConfigTheme == null) {
            UiConfigTheme = handler.getStateModel(UiConfigTheme.class);
        }
        return UiConfigTheme;
    }

	private ProgressState ProgressState = null;
    /**
     * Same lazy caching pattern as getEditorShowState.
     */
    protected ProgressState getProgressState() {
        if (ProgressState == null) {
            ProgressState = handler.getStateModel(ProgressState.class);
        }
        return ProgressState;
    }

	private HistoryState HistoryState = null;
    protected HistoryState getHistoryState() {
        if (HistoryState == null) {
            HistoryState = handler.getStateModel(HistoryState.class);
        }
        return HistoryState;
    }

	private EditorLoadSettings EditorLoadSettings = null;
    /**
     * Fetched once and then served from the field.
     */
    protected EditorLoadSettings getEditorLoadSettings() {
        if (EditorLoadSettings == null) {
            EditorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return EditorLoadSettings;
    }

	private AssetConfig AssetConfig = null;
    protected AssetConfig getAssetConfig() {
        if (AssetConfig == null) {
            AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return AssetConfig;
    }

	private EditorSaveSettings EditorSaveSettings = null;
    protected EditorSaveSettings getEditorSaveSettings() {
        if (EditorSaveSettings == null) {
            EditorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
        }
        return EditorSaveSettings;
    }

	private ColorPipetteState ColorPipetteState = null;
    /**
     * Each model is looked up only through the handler stored by setHandler.
     */
    protected ColorPipetteState getColorPipetteState() {
        if (ColorPipetteState == null) {
            ColorPipetteState = handler.getStateModel(ColorPipetteState.class);
        }
        return ColorPipetteState;
    }

	private LayerListSettings LayerListSettings = null;
    protected LayerListSettings getLayerListSettings() {
        if (LayerListSettings == null) {
            LayerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return LayerListSettings;
    }

	private TransformSettings TransformSettings = null;
    /**
     * Same caching pattern; the model lives as long as this event set keeps the reference.
     */
    protected TransformSettings getTransformSettings() {
        if (TransformSettings == null) {
            TransformSettings = handler.getStateModel(TransformSettings.class);
        }
        return TransformSettings;
    }

    @Override
    public void setHandler(StateHandler handlerInstance, boolean[] statesArray) {
        handler = handlerInstance;
		initStates = statesArray;
    }
}
