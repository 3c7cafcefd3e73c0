/*
 * Gives event-set subclasses lazy, cached access to the editor's state models through a shared
 * StateHandler. setHandler must run first: it stores the handler and the initStates array, and
 * every getter and findId reads that handler. Each getter asks the handler for its model by class
 * on the first call and keeps the result in a private field of the same name. Later calls return
 * the stored object without asking again.
 */
package ly.img.android.pesdk.ui.text.events;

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
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Subclasses inherit WeakCallSet<Object> behaviour from the parent and reach state only through
 * the protected accessors declared here.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

	/**
	 * Stays null until setHandler runs, so calling findId or any getter before that throws a
	 * NullPointerException.
	 */
	private StateHandler handler;
	/**
	 * Holds the array reference exactly as passed to setHandler, so later writes by the caller
	 * show through here. It is not read in this class and is left for subclasses.
	 */
	protected boolean[] initStates;

	/**
	 * Each cache field starts null and is filled by its getter on first use, so a model that is
	 * never requested is never fetched.
	 */
	private UiConfigTheme UiConfigTheme = null;
	private TextLayerSettings TextLayerSettings = null;
	private AssetConfig AssetConfig = null;
	private UiConfigText UiConfigText = null;
	private ColorPipetteState ColorPipetteState = null;
	private ProgressState ProgressState = null;
	private EditorShowState EditorShowState = null;
	private EditorSaveSettings EditorSaveSettings = null;
	private EditorLoadSettings EditorLoadSettings = null;
	private TransformSettings TransformSettings = null;
	private UiState UiState = null;
	private UiStateMenu UiStateMenu = null;
	private HistoryState HistoryState = null;
	private LayerListSettings LayerListSettings = null;

	/**
	 * Forwards straight to the handler on every call with no caching, so repeated lookups of the
	 * same identifier hit the handler each time.
	 */
	protected int findId(String identifier) {
		return handler.findId(identifier);
	}

	/**
	 * Fetches and caches on first use. For example, the first call runs
	 * getStateModel(AssetConfig.class) and stores the result, and a second call returns that
	 * stored object. If the handler ever returns null, the field stays null and the next call asks
	 * again.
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
	 * Uses the same first-use caching; the model class comes from the layer sub-package rather
	 * than the plain state package.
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
	 * Fetches the text UI config from the ui model package on first use and returns the same
	 * instance afterwards.
	 */
	protected UiConfigText getUiConfigText() {
		if (UiConfigText == null) {
			UiConfigText = handler.getStateModel(ly.img.android.pesdk.ui.model.state.UiConfigText.class);
		}
		return UiConfigText;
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
	 * Uses the same caching as the other getters, so repeated menu-state reads cost one handler
	 * lookup in total.
	 */
	protected UiStateMenu getUiStateMenu() {
		if (UiStateMenu == null) {
			UiStateMenu = handler.getStateModel(ly.img.android.pesdk.ui.model.state.UiStateMenu.class);
		}
		return UiStateMenu;
	}

	/**
	 * Replaces the handler and initStates but does not clear the cache fields. Models fetched
	 * before a second call therefore still come from the earlier handler, while uncached ones come
	 * from the new one.
	 */
	@Override
	public void setHandler(StateHandler handler, boolean[] initStates) {
		this.handler = handler;
		this.initStates = initStates;
	}
}
