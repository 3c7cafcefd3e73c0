package ly.img.android.pesdk.backend.text_design.events;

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
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Internal used EventSet.
 *
 * @see ly.img.android.pesdk.backend.model.EventSetInterface
 **/


public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {
    /**
     * Flags of events already dispatched, indexed by the ids from findId. They are set only
     * through setHandler and read by subclasses when an observer is added.
     */
    protected boolean[] initStates;
    /**
     * Must be set through setHandler before findId or any getter runs. Until then every lookup
     * dereferences null.
     */
    private StateHandler handler;
    /**
     * Each model field is named like its type and starts as null. The getters below fill it on
     * first use. In those getters Name.class is a class literal and always refers to the type, not
     * to the field.
     */
    private EditorShowState EditorShowState = null;
    private UiConfigTheme UiConfigTheme = null;
    private ProgressState ProgressState = null;
    private HistoryState HistoryState = null;
    private EditorLoadSettings EditorLoadSettings = null;
    private TextLayerSettings TextLayerSettings = null;
    private AssetConfig AssetConfig = null;
    private EditorSaveSettings EditorSaveSettings = null;
    private ColorPipetteState ColorPipetteState = null;
    private LayerListSettings LayerListSettings = null;
    private TransformSettings TransformSettings = null;
    private TextDesignLayerSettings TextDesignLayerSettings = null;

    /**
     * Intended to get a Id of an Event object by its name.
     *
     * @param eventName is the names of the event var without anny class prefix.
     * @return returns the internal Id of the event, as found by the StateHandler.
     **/
    protected int findId(String eventName) {
        // Looked up on every call, since nothing is cached here.
        return handler.findId(eventName);
    }

    /**
     * Returns the {@link AssetConfig} model, attached to the StateHandler.
     *
     * @return the {@link AssetConfig} model, attached to the StateHandler.
     * @see StateHandler
     **/
    protected AssetConfig getAssetConfig() {
        // The lookup repeats on each call while it yields null. Once a model is returned, it is
        // kept for the life of this set.
        if (AssetConfig == null) {
            AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return AssetConfig;
    }

    /**
     * Same lazy lookup as the other getters: fetched from the handler on the first call and cached
     * in the field.
     */
    protected ColorPipetteState getColorPipetteState() {
        if (ColorPipetteState == null) {
            ColorPipetteState = handler.getStateModel(ColorPipetteState.class);
        }
        return ColorPipetteState;
    }

    /**
     * Returns the {@link EditorLoadSettings} model, attached to the StateHandler.
     *
     * @return the {@link EditorLoadSettings} model, attached to the StateHandler.
     * @see StateHandler
     **/
    protected EditorLoadSettings getEditorLoadSettings() {
        if (EditorLoadSettings == null) {
            EditorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return EditorLoadSettings;
    }

    /**
     * Returns the {@link EditorSaveSettings} model, attached to the StateHandler.
     *
     * @return the {@link EditorSaveSettings} model, attached to the StateHandler.
     * @see StateHandler
     **/
    protected EditorSaveSettings getEditorSaveSettings() {
        if (EditorSaveSettings == null) {
            EditorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
        }
        return EditorSaveSettings;
    }

    /**
     * Returns the {@link EditorShowState} model, attached to the StateHandler.
     *
     * @return the {@link EditorShowState} model, attached to the StateHandler.
     * @see StateHandler
     **/
    protected EditorShowState getEditorShowState() {
        if (EditorShowState == null) {
            EditorShowState = handler.getStateModel(EditorShowState.class);
        }
        return EditorShowState;
    }

    /**
     * Returns the {@link HistoryState} model, attached to the StateHandler.
     *
     * @return the {@link HistoryState} model, attached to the StateHandler.
     * @see StateHandler
     **/
    protected HistoryState getHistoryState() {
        if (HistoryState == null) {
            HistoryState = handler.getStateModel(HistoryState.class);
        }
        return HistoryState;
    }

    /**
     * Returns the {@link LayerListSettings} model, attached to the StateHandler.
     *
     * @return the {@link LayerListSettings} model, attached to the StateHandler.
     * @see StateHandler
     **/
    protected LayerListSettings getLayerListSettings() {
        if (LayerListSettings == null) {
            LayerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return LayerListSettings;
    }

    /**
     * Returns the {@link ProgressState} model, attached to the StateHandler.
     *
     * @return the {@link ProgressState} model, attached to the StateHandler.
     * @see StateHandler
     **/
    protected ProgressState getProgressState() {
        if (ProgressState == null) {
            ProgressState = handler.getStateModel(ProgressState.class);
        }
        return ProgressState;
    }

    /**
     * Cached after the first non-null lookup, like the other getters.
     */
    protected TextDesignLayerSettings getTextDesignLayerSettings() {
        if (TextDesignLayerSettings == null) {
            TextDesignLayerSettings = handler.getStateModel(TextDesignLayerSettings.class);
        }
        return TextDesignLayerSettings;
    }

    /**
     * Returns the {@link TextLayerSettings} model, attached to the StateHandler.
     *
     * @return the {@link TextLayerSettings} model, attached to the StateHandler.
     * @see StateHandler
     **/
    protected TextLayerSettings getTextLayerSettings() {
        if (TextLayerSettings == null) {
            TextLayerSettings = handler.getStateModel(TextLayerSettings.class);
        }
        return TextLayerSettings;
    }

    /**
     * Returns the {@link TransformSettings} model, attached to the StateHandler.
     *
     * @return the {@link TransformSettings} model, attached to the StateHandler.
     * @see StateHandler
     **/
    protected TransformSettings getTransformSettings() {
        if (TransformSettings == null) {
            TransformSettings = handler.getStateModel(TransformSettings.class);
        }
        return TransformSettings;
    }

    /**
     * Returns the {@link UiConfigTheme} model, attached to the StateHandler.
     *
     * @return the {@link UiConfigTheme} model, attached to the StateHandler.
     * @see StateHandler
     **/
    protected UiConfigTheme getUiConfigTheme() {
        if (UiConfigTheme == null) {
            UiConfigTheme = handler.getStateModel(UiConfigTheme.class);
        }
        return UiConfigTheme;
    }

    /**
     * Attaches the StateHandler and the init states.
     *
     * @param handler    is the StateHandler to attach to the event source vars.
     * @param initStates is an array of already dispatched Events.
     **/
    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        // Models already cached stay as they are. Only getters not yet called will ask the new
        // handler.
        this.handler = handler;
        // The array is kept by reference, so flags the caller sets later are seen here too.
        this.initStates = initStates;
    }
}
