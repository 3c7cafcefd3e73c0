/*
 * Gives event-dispatch subclasses lazily fetched references to the editor's state models.
 * setHandler stores a StateHandler and an init-state array. Each protected getter asks that
 * handler for its model on the first call and keeps the result in a field of the same name, so
 * later calls skip the lookup. setHandler has to run before findId or any getter, since all of
 * them dereference the handler.
 */
package ly.img.android.pesdk.ui.all.events;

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
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Source for every model lookup and id lookup below; it stays null until setHandler is called.
     */
    private StateHandler handler;
    /**
     * Only stored here, arriving together with the handler; subclasses read it, so its meaning and
     * length are set by the caller.
     */
    protected boolean[] initStates;

    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }

    /**
     * Cache fields named exactly like their types; each starts null and is filled by its getter. A
     * null result from the handler leaves the field null, so the next getter call asks again.
     */
    private UiConfigTheme UiConfigTheme = null;
    private ProgressState ProgressState = null;
    private AssetConfig AssetConfig = null;
    private EditorSaveSettings EditorSaveSettings = null;
    private ColorPipetteState ColorPipetteState = null;

    private TransformSettings TransformSettings = null;
    private EditorShowState EditorShowState = null;
    private HistoryState HistoryState = null;
    private EditorLoadSettings EditorLoadSettings = null;
    private UiStateMenu UiStateMenu = null;
    private UiConfigMainMenu UiConfigMainMenu = null;
    private LayerListSettings LayerListSettings = null;
    private UiState UiState = null;

    /**
     * Passes the string-to-int lookup to the handler unchanged; unlike the models below, nothing
     * is cached here.
     */
    protected int findId(String id) {
        return handler.findId(id);
    }

    /**
     * On the first call the field is null, so the handler supplies the model and it is stored. On
     * the second call the field is non-null and is returned directly. Every getter below follows
     * this pattern for its own type.
     */
    protected UiConfigTheme getUiConfigTheme() {
        if (UiConfigTheme == null) {
            // A field of the same name is in scope, but the class literal syntax names a type, so
            // this resolves to the UiConfigTheme class, not the field.
            UiConfigTheme = handler.getStateModel(UiConfigTheme.class);
        }
        return UiConfigTheme;
    }

    protected ProgressState getProgressState() {
        if (ProgressState == null) {
            ProgressState = handler.getStateModel(ProgressState.class);
        }
        return ProgressState;
    }

    protected AssetConfig getAssetConfig() {
        if (AssetConfig == null) {
            AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return AssetConfig;
    }

    protected EditorSaveSettings getEditorSaveSettings() {
        if (EditorSaveSettings == null) {
            EditorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
        }
        return EditorSaveSettings;
    }

    protected ColorPipetteState getColorPipetteState() {
        if (ColorPipetteState == null) {
            ColorPipetteState = handler.getStateModel(ColorPipetteState.class);
        }
        return ColorPipetteState;
    }

    protected TransformSettings getTransformSettings() {
        if (TransformSettings == null) {
            TransformSettings = handler.getStateModel(TransformSettings.class);
        }
        return TransformSettings;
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

    protected EditorLoadSettings getEditorLoadSettings() {
        if (EditorLoadSettings == null) {
            EditorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return EditorLoadSettings;
    }

    protected UiStateMenu getUiStateMenu() {
        if (UiStateMenu == null) {
            UiStateMenu = handler.getStateModel(UiStateMenu.class);
        }
        return UiStateMenu;
    }

    protected UiConfigMainMenu getUiConfigMainMenu() {
        if (UiConfigMainMenu == null) {
            UiConfigMainMenu = handler.getStateModel(UiConfigMainMenu.class);
        }
        return UiConfigMainMenu;
    }

    protected LayerListSettings getLayerListSettings() {
        if (LayerListSettings == null) {
            LayerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return LayerListSettings;
    }

    /**
     * Once a non-null model is stored, a subclass gets that same instance on every later call,
     * whatever the handler would return afterwards.
     */
    protected UiState getUiState() {
        if (UiState == null) {
            UiState = handler.getStateModel(UiState.class);
        }
        return UiState;
    }

}
