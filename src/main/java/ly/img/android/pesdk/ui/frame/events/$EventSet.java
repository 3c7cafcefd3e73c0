/*
 * Gives generated event accessors a shared base: a weak call set of listeners that also holds a
 * StateHandler and a boolean array of initial event flags, both supplied together through
 * setHandler. Subclasses look up an event's index with findId and read the matching flag in
 * initStates. They obtain state models through the protected getters, each of which asks the
 * handler once and keeps the result in a field. setHandler must run before findId or any getter,
 * since both dereference the handler.
 */
package ly.img.android.pesdk.ui.frame.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Source of event ids and state models; stays null until setHandler is called.
     */
    private StateHandler handler;

    /**
     * Stored by reference, not copied, so changes the owner makes to the array are seen here; it
     * is indexed by the ids that findId returns.
     */
    protected boolean[] initStates;
    /**
     * Per-instance caches of state models, each filled on first use by its getter; the field names
     * repeat their type names.
     */
    private UiConfigTheme UiConfigTheme = null;
    private ProgressState ProgressState = null;
    private UiConfigFrame UiConfigFrame = null;
    private AssetConfig AssetConfig = null;
    private FrameSettings FrameSettings = null;
    private EditorSaveSettings EditorSaveSettings = null;
    private ColorPipetteState ColorPipetteState = null;
    private TransformSettings TransformSettings = null;
    private EditorShowState EditorShowState = null;
    private HistoryState HistoryState = null;
    private EditorLoadSettings EditorLoadSettings = null;
    private UiStateMenu UiStateMenu = null;
    private LayerListSettings LayerListSettings = null;
    private UiState UiState = null;

    /**
     * Delegates to the handler, so it throws NullPointerException if setHandler has not run yet.
     */
    protected int findId(String event) {
        return handler.findId(event);
    }

    /**
     * Every getter below uses the same lazy lookup. The first call asks the handler and caches the
     * model, and later calls return the cached instance without touching the handler. If the
     * handler returns null, the field stays null and the next call asks again.
     */
    protected AssetConfig getAssetConfig() {
        if (this.AssetConfig == null) {
            this.AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return this.AssetConfig;
    }

    protected ColorPipetteState getColorPipetteState() {
        if (this.ColorPipetteState == null) {
            this.ColorPipetteState = handler.getStateModel(ColorPipetteState.class);
        }
        return this.ColorPipetteState;
    }

    protected EditorLoadSettings getEditorLoadSettings() {
        if (this.EditorLoadSettings == null) {
            this.EditorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return this.EditorLoadSettings;
    }

    protected EditorSaveSettings getEditorSaveSettings() {
        if (this.EditorSaveSettings == null) {
            this.EditorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
        }
        return this.EditorSaveSettings;
    }

    protected EditorShowState getEditorShowState() {
        if (this.EditorShowState == null) {
            this.EditorShowState = handler.getStateModel(EditorShowState.class);
        }
        return this.EditorShowState;
    }

    protected FrameSettings getFrameSettings() {
        if (this.FrameSettings == null) {
            this.FrameSettings = handler.getStateModel(FrameSettings.class);
        }
        return this.FrameSettings;
    }

    protected HistoryState getHistoryState() {
        if (this.HistoryState == null) {
            this.HistoryState = handler.getStateModel(HistoryState.class);
        }
        return this.HistoryState;
    }

    protected LayerListSettings getLayerListSettings() {
        if (this.LayerListSettings == null) {
            this.LayerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return this.LayerListSettings;
    }

    protected ProgressState getProgressState() {
        if (this.ProgressState == null) {
            this.ProgressState = handler.getStateModel(ProgressState.class);
        }
        return this.ProgressState;
    }

    protected TransformSettings getTransformSettings() {
        if (this.TransformSettings == null) {
            this.TransformSettings = handler.getStateModel(TransformSettings.class);
        }
        return this.TransformSettings;
    }

    protected UiConfigFrame getUiConfigFrame() {
        if (this.UiConfigFrame == null) {
            this.UiConfigFrame = handler.getStateModel(UiConfigFrame.class);
        }
        return this.UiConfigFrame;
    }

    protected UiConfigTheme getUiConfigTheme() {
        if (this.UiConfigTheme == null) {
            this.UiConfigTheme = handler.getStateModel(UiConfigTheme.class);
        }
        return this.UiConfigTheme;
    }

    protected UiState getUiState() {
        if (this.UiState == null) {
            this.UiState = handler.getStateModel(UiState.class);
        }
        return this.UiState;
    }

    protected UiStateMenu getUiStateMenu() {
        if (this.UiStateMenu == null) {
            this.UiStateMenu = handler.getStateModel(UiStateMenu.class);
        }
        return this.UiStateMenu;
    }

    /**
     * Replaces the handler and the flag array but leaves every cached state model in place, so a
     * getter that has already fetched a model keeps returning the one from the earlier handler.
     */
    @Override
    public void setHandler(StateHandler stateHandler, boolean[] initStates) {
        this.handler = stateHandler;
        this.initStates = initStates;
    }

}
