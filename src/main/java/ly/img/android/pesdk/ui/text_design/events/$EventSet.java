/*
 * Supplies text-design event sets with lazily fetched, cached editor state models taken from a
 * StateHandler. setHandler stores the handler and an initStates array, and findId and every getter
 * depend on that handler being set first. On its first call, each getter asks the handler for the
 * model matching its class and saves it in a same-named private field. Later calls skip the
 * handler, so all callers within one instance share one object per model type.
 */
package ly.img.android.pesdk.ui.text_design.events;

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
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Concrete event sets extend this to get the WeakCallSet<Object> base plus the protected state
 * accessors below.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

	/**
	 * Null until setHandler assigns it. Any getter or findId called earlier fails with a
	 * NullPointerException when it dereferences this field.
	 */
	private StateHandler handler;
	/**
	 * Kept as the same array object given to setHandler, not a copy. Nothing in this class reads
	 * it, so its meaning rests with subclasses.
	 */
	protected boolean[] initStates;

	/**
	 * Each model field begins null and is populated only when its getter is first called.
	 */
	private UiConfigTheme UiConfigTheme = null;
	private TextLayerSettings TextLayerSettings = null;
	/**
	 * Cached separately from the plain text layer settings field above, so each of the two
	 * layer-settings types needs its own handler lookup.
	 */
	private TextDesignLayerSettings TextDesignLayerSettings = null;
	private AssetConfig AssetConfig = null;
	private UiConfigTextDesign UiConfigTextDesign = null;
	private ProgressState ProgressState = null;
	private ColorPipetteState ColorPipetteState = null;
	private EditorShowState EditorShowState = null;
	private EditorSaveSettings EditorSaveSettings = null;
	private EditorLoadSettings EditorLoadSettings = null;
	private TransformSettings TransformSettings = null;
	private UiState UiState = null;
	private UiStateMenu UiStateMenu = null;
	private HistoryState HistoryState = null;
	private LayerListSettings LayerListSettings = null;

	/**
	 * Delegates to the handler every time without storing the result.
	 */
	protected int findId(String identifier) {
		return handler.findId(identifier);
	}

	/**
	 * On the first call the field is null, so getStateModel(AssetConfig.class) runs and its result
	 * is stored. Every later call returns that stored reference. A null result from the handler
	 * leaves the field null, so the lookup repeats next time.
	 */
	protected AssetConfig getAssetConfig() {
		if (AssetConfig == null) {
			AssetConfig = handler.getStateModel(ly.img.android.pesdk.backend.model.state.AssetConfig.class);
		}
		return AssetConfig;
	}

	protected ColorPipetteState getColorPipetteState() {
		if (ColorPipetteState == null) {
			ColorPipetteState = handler.getStateModel(ly.img.android.pesdk.backend.model.state.ColorPipetteState.class);
		}
		return ColorPipetteState;
	}

	protected EditorLoadSettings getEditorLoadSettings() {
		if (EditorLoadSettings == null) {
			EditorLoadSettings = handler.getStateModel(ly.img.android.pesdk.backend.model.state.EditorLoadSettings.class);
		}
		return EditorLoadSettings;
	}

	protected EditorSaveSettings getEditorSaveSettings() {
		if (EditorSaveSettings == null) {
			EditorSaveSettings = handler.getStateModel(ly.img.android.pesdk.backend.model.state.EditorSaveSettings.class);
		}
		return EditorSaveSettings;
	}

	protected EditorShowState getEditorShowState() {
		if (EditorShowState == null) {
			EditorShowState = handler.getStateModel(ly.img.android.pesdk.backend.model.state.EditorShowState.class);
		}
		return EditorShowState;
	}

	protected HistoryState getHistoryState() {
		if (HistoryState == null) {
			HistoryState = handler.getStateModel(ly.img.android.pesdk.backend.model.state.HistoryState.class);
		}
		return HistoryState;
	}

	protected LayerListSettings getLayerListSettings() {
		if (LayerListSettings == null) {
			LayerListSettings = handler.getStateModel(ly.img.android.pesdk.backend.model.state.LayerListSettings.class);
		}
		return LayerListSettings;
	}

	protected ProgressState getProgressState() {
		if (ProgressState == null) {
			ProgressState = handler.getStateModel(ly.img.android.pesdk.backend.model.state.ProgressState.class);
		}
		return ProgressState;
	}

	/**
	 * Uses the same first-use caching for the text-design layer model, which comes from the layer
	 * sub-package.
	 */
	protected TextDesignLayerSettings getTextDesignLayerSettings() {
		if (TextDesignLayerSettings == null) {
			TextDesignLayerSettings = handler.getStateModel(ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings.class);
		}
		return TextDesignLayerSettings;
	}

	/**
	 * Returns a text layer model independent of the text-design one, with its own cache field and
	 * its own lookup.
	 */
	protected TextLayerSettings getTextLayerSettings() {
		if (TextLayerSettings == null) {
			TextLayerSettings = handler.getStateModel(ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings.class);
		}
		return TextLayerSettings;
	}

	protected TransformSettings getTransformSettings() {
		if (TransformSettings == null) {
			TransformSettings = handler.getStateModel(ly.img.android.pesdk.backend.model.state.TransformSettings.class);
		}
		return TransformSettings;
	}

	/**
	 * Fetches the text-design UI config, the ui-package counterpart of the design layer settings,
	 * once and then reuses it.
	 */
	protected UiConfigTextDesign getUiConfigTextDesign() {
		if (UiConfigTextDesign == null) {
			UiConfigTextDesign = handler.getStateModel(ly.img.android.pesdk.ui.model.state.UiConfigTextDesign.class);
		}
		return UiConfigTextDesign;
	}

	protected UiConfigTheme getUiConfigTheme() {
		if (UiConfigTheme == null) {
			UiConfigTheme = handler.getStateModel(ly.img.android.pesdk.ui.model.state.UiConfigTheme.class);
		}
		return UiConfigTheme;
	}

	protected UiState getUiState() {
		if (UiState == null) {
			UiState = handler.getStateModel(ly.img.android.pesdk.ui.model.state.UiState.class);
		}
		return UiState;
	}

	/**
	 * Uses the same pattern as the other getters: one handler lookup, then the cached instance.
	 */
	protected UiStateMenu getUiStateMenu() {
		if (UiStateMenu == null) {
			UiStateMenu = handler.getStateModel(ly.img.android.pesdk.ui.model.state.UiStateMenu.class);
		}
		return UiStateMenu;
	}

	/**
	 * Overwrites the handler and initStates only. Cached models stay in place, so after switching
	 * to another handler, any model already fetched is still the earlier handler's object.
	 */
	@Override
	public void setHandler(StateHandler handler, boolean[] initStates) {
		this.handler = handler;
		this.initStates = initStates;
	}
}
