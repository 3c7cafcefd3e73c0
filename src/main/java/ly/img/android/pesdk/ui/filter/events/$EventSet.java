/*
 * Abstract base for filter-UI event sets that reaches shared editor, UI and filter state models
 * through a StateHandler, fetching each model on first use and keeping it in its own field for
 * later calls. setHandler has to run first, because findId and every getter go through the handler
 * it stores. The boolean array passed in with the handler is kept for subclasses and never read
 * here. Listener storage comes from the inherited WeakCallSet<Object>, and the EventSetInterface
 * contract is met through setHandler.
 */
package ly.img.android.pesdk.ui.filter.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigFilter;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {
    /**
     * Stays null until setHandler runs, so calling findId or a getter whose model is not yet
     * cached before that throws NullPointerException.
     */
    private StateHandler handler;
    /**
     * Stored as given by setHandler and left to subclasses; this class neither reads, copies nor
     * checks its length.
     */
    protected boolean[] initStates;

    /**
     * Each cache field has the same name as its type and stays null until its getter first fetches
     * it; in expressions like UiConfigTheme.class the name still means the type, because a class
     * literal needs a type name.
     */
    private UiConfigTheme UiConfigTheme = null;
    private ProgressState ProgressState = null;
    private AssetConfig AssetConfig = null;
    private UiConfigFilter UiConfigFilter = null;
    private EditorSaveSettings EditorSaveSettings = null;
    private ColorPipetteState ColorPipetteState = null;
    private TransformSettings TransformSettings = null;
    private EditorShowState EditorShowState = null;
    private HistoryState HistoryState = null;
    private EditorLoadSettings EditorLoadSettings = null;
    private UiStateMenu UiStateMenu = null;
    private LayerListSettings LayerListSettings = null;
    private UiState UiState = null;
    private FilterSettings FilterSettings = null;

    /**
     * Passes the class name straight to the handler, so what the returned id means and what comes
     * back for an unknown name are up to the handler.
     */
    protected int findId(String className) {
        return handler.findId(className);
    }

    /**
     * Returns AssetConfig instance
     *
     * @return {@link AssetConfig}
     */
    protected AssetConfig getAssetConfig() {
        // Fetch once, then reuse: the first call asks the handler and later calls return the
        // cached object; if the handler returns null, the field stays null and the next call asks
        // again.
        if (AssetConfig == null) {
            AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return AssetConfig;
    }

    /**
     * Returns ColorPipetteState instance
     *
     * @return {@link ColorPipetteState}
     */
    protected ColorPipetteState getColorPipetteState() {
        // Same fetch-and-cache pattern as getAssetConfig, keyed by this model's class.
        if (ColorPipetteState == null) {
            ColorPipetteState = handler.getStateModel(ColorPipetteState.class);
        }
        return ColorPipetteState;
    }

    /**
     * Returns EditorLoadSettings instance
     *
     * @return {@link EditorLoadSettings}
     */
    protected EditorLoadSettings getEditorLoadSettings() {
        if (EditorLoadSettings == null) {
            EditorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return EditorLoadSettings;
    }

    /**
     * Returns EditorSaveSettings instance
     *
     * @return {@link EditorSaveSettings}
     */
    protected EditorSaveSettings getEditorSaveSettings() {
        if (EditorSaveSettings == null) {
            EditorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
        }
        return EditorSaveSettings;
    }

    /**
     * Returns EditorShowState instance
     *
     * @return {@link EditorShowState}
     */
    protected EditorShowState getEditorShowState() {
        if (EditorShowState == null) {
            EditorShowState = handler.getStateModel(EditorShowState.class);
        }
        return EditorShowState;
    }

    /**
     * Returns FilterSettings instance
     *
     * @return {@link FilterSettings}
     */
    protected FilterSettings getFilterSettings() {
        // Filter settings are cached like the other models, so repeated calls in event handlers
        // hit the handler only once.
        if (FilterSettings == null) {
            FilterSettings = handler.getStateModel(FilterSettings.class);
        }
        return FilterSettings;
    }

    /**
     * Returns HistoryState instance
     *
     * @return {@link HistoryState}
     */
    protected HistoryState getHistoryState() {
        if (HistoryState == null) {
            HistoryState = handler.getStateModel(HistoryState.class);
        }
        return HistoryState;
    }

    /**
     * Returns LayerListSettings instance
     *
     * @return {@link LayerListSettings}
     */
    protected LayerListSettings getLayerListSettings() {
        if (LayerListSettings == null) {
            LayerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return LayerListSettings;
    }

    /**
     * Returns ProgressState instance
     *
     * @return {@link ProgressState}
     */
    protected ProgressState getProgressState() {
        // Reading the cache here avoids a handler lookup on every progress event after the first.
        if (ProgressState == null) {
            ProgressState = handler.getStateModel(ProgressState.class);
        }
        return ProgressState;
    }

    /**
     * Returns TransformSettings instance
     *
     * @return {@link TransformSettings}
     */
    protected TransformSettings getTransformSettings() {
        if (TransformSettings == null) {
            TransformSettings = handler.getStateModel(TransformSettings.class);
        }
        return TransformSettings;
    }

    /**
     * Returns UiConfigFilter instance
     *
     * @return {@link UiConfigFilter}
     */
    protected UiConfigFilter getUiConfigFilter() {
        // The filter UI configuration is fetched and cached the same way as the backend models.
        if (UiConfigFilter == null) {
            UiConfigFilter = handler.getStateModel(UiConfigFilter.class);
        }
        return UiConfigFilter;
    }

    /**
     * Returns UiConfigTheme instance
     *
     * @return {@link UiConfigTheme}
     */
    protected UiConfigTheme getUiConfigTheme() {
        if (UiConfigTheme == null) {
            UiConfigTheme = handler.getStateModel(UiConfigTheme.class);
        }
        return UiConfigTheme;
    }

    /**
     * Returns UiState instance
     *
     * @return {@link UiState}
     */
    protected UiState getUiState() {
        if (UiState == null) {
            UiState = handler.getStateModel(UiState.class);
        }
        return UiState;
    }

    /**
     * Returns UiStateMenu instance
     *
     * @return {@link UiStateMenu}
     */
    protected UiStateMenu getUiStateMenu() {
        // Last of the lazy getters; like the others it has no locking, so its fetch-once behaviour
        // holds for calls made one after another.
        if (UiStateMenu == null) {
            UiStateMenu = handler.getStateModel(UiStateMenu.class);
        }
        return UiStateMenu;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setHandler(StateHandler handler, boolean[] states) {
        // The cached model fields are not cleared here, so after a second call with a different
        // handler, models fetched earlier still come from the first handler.
        this.handler = handler;
        this.initStates = states;
    }
}
