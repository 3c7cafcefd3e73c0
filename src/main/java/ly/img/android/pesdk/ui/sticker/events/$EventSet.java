/*
 * Gives sticker-UI event code a shared base that holds a StateHandler and lazily fetches and
 * caches the editor and UI state models it needs. Subclasses call the protected getters to reach
 * state such as menus, layers, history, transforms or progress, and use findId to turn keys into
 * ids. The handler and an init-state flag array arrive together through setHandler, which must run
 * before findId or any getter, since each of them reads the handler field. Each model is requested
 * from the handler until a non-null result comes back and is then served from its field.
 */
package ly.img.android.pesdk.ui.sticker.events;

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
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateSticker;
import ly.img.android.pesdk.utils.WeakCallSet;

public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Each cache field shares its type's name and starts null, meaning not fetched yet; inside the
     * getters the class literal still names the type, because a class literal can only take a
     * type.
     */
    private UiConfigTheme UiConfigTheme = null;
    private ProgressState ProgressState = null;
    private UiConfigSticker UiConfigSticker = null;
    private AssetConfig AssetConfig = null;
    private EditorSaveSettings EditorSaveSettings = null;
    private ColorPipetteState ColorPipetteState = null;
    private TransformSettings TransformSettings = null;
    private ImageStickerLayerSettings ImageStickerLayerSettings = null;
    private EditorShowState EditorShowState = null;
    private HistoryState HistoryState = null;
    private EditorLoadSettings EditorLoadSettings = null;
    private UiStateMenu UiStateMenu = null;
    private UiStateSticker UiStateSticker = null;
    private LayerListSettings LayerListSettings = null;
    private UiState UiState = null;

    /**
     * Set only by setHandler; until then findId and every getter would throw NullPointerException
     * when they dereference it.
     */
    private StateHandler handler;
    /**
     * Stored by reference as passed in, not copied, so subclasses see any later changes the caller
     * makes to the same array.
     */
    protected boolean[] initStates;

    /**
     * Delegates the key-to-id lookup to the handler, so the id mapping lives in the handler and
     * not in this class.
     */
    protected int findId(String key) {
        return handler.findId(key);
    }

    /**
     * The first call asks the handler for the model and stores it, and later calls return the
     * stored object without touching the handler. A null result leaves the field null, so the next
     * call asks again. Every getter below follows this same pattern.
     */
    protected AssetConfig getAssetConfig() {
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

    protected ImageStickerLayerSettings getImageStickerLayerSettings() {
        if (ImageStickerLayerSettings == null) {
            ImageStickerLayerSettings = handler.getStateModel(ImageStickerLayerSettings.class);
        }
        return ImageStickerLayerSettings;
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

    protected UiConfigSticker getUiConfigSticker() {
        if (UiConfigSticker == null) {
            UiConfigSticker = handler.getStateModel(UiConfigSticker.class);
        }
        return UiConfigSticker;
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
     * Like the others, the cached UiStateSticker comes from whichever handler was set when it was
     * first successfully requested.
     */
    protected UiStateSticker getUiStateSticker() {
        if (UiStateSticker == null) {
            UiStateSticker = handler.getStateModel(UiStateSticker.class);
        }
        return UiStateSticker;
    }


    /**
     * Only stores both references and does not clear the cached models, so a model fetched before
     * a second call is still returned afterwards instead of one from the new handler.
     */
    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }
}
