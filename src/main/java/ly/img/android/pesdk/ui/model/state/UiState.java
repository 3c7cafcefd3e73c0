package ly.img.android.pesdk.ui.model.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;

/**
 * The ui state represents the state of the ui menu intended to group other sub states together.
 * The ui state also holds the current tool state.
 *
 * @see UiState.Event Ui state event scopes
 */
public class UiState extends StateObservable<UiState.Event> {

    /**
     * Contains all title and panel data objects with their ids mapped as keys.
     */
    private static ConfigMap<TitleData> titles = new ConfigMap<>(TitleData.class);
    /**
     * Both maps are static, so every UiState instance shares the same registered titles and
     * panels.
     */
    private static ConfigMap<PanelData> panels = new ConfigMap<>(PanelData.class);
    /**
     * The current tool state
     */
    private String toolState;

    /**
     * Constructor
     */
    public UiState() {
        super(UiState.Event.class);
    }

    /**
     * Registers a panel so getPanelData can find it by id; UiStateMenu looks up its main menu and
     * tools here.
     */
    public static void addPanel(@NonNull PanelData panelData) {
        panels.add(panelData);
    }

    /**
     * Use this method to add a TitleData to the current title map.
     *
     * @param data your new title data.
     */
    public static void addTitle(@NonNull TitleData data) {
        titles.add(data);
    }

    @Nullable
    public static PanelData getPanelData(String id) {
        // Returns null for an id that was never registered; UiStateMenu falls back to the main
        // menu in that case.
        return panels.get(id);
    }

    public static void setPanels(@NonNull ConfigMap<PanelData> panels) {
        // Replaces the whole map, so panels added earlier are no longer found unless the new map
        // contains them.
        UiState.panels = panels;
    }

    /**
     * Use this method to override the Title Data Map
     *
     * @param titles a title map.
     */
    public static void setTitles(ConfigMap<TitleData> titles) {
        UiState.titles = titles;
    }

    /**
     * Gets the title data representation of the current tool ui.
     *
     * @return the {@link TitleData} representing the current tool.
     */
    @Nullable
    public TitleData getTitle() {
        // Looks up the title by the current tool id; before setToolState has been called, the key
        // is null.
        return titles.get(toolState);
    }

    /**
     * Returns the id of the current tool UI or <code>null</code> if the current tool state has
     * not yet been set to the initial state.
     *
     * @return the id of the current tool UI or <code>null</code>
     */
    public String getToolState() {
        return toolState;
    }

    public void setToolState(final String newToolState) {
        toolState = newToolState;
        notifyPropertyChanged(Event.TOOL_MODE);
    }

    /**
     * Sets the tool state to the id of the current panel of the given menu state.
     *
     * @param uiStateMenu The menu state to take the current panel from.
     */
    public void setToolState(@NonNull final UiStateMenu uiStateMenu) {
        // Takes the id of the topmost panel, so the menu state must already be bound and its tool
        // stack must not be empty.
        this.toolState = uiStateMenu.getCurrentPanelData().getId();
        notifyPropertyChanged(Event.TOOL_MODE);
    }

    /**
     * The events that are notified by this class.
     */
    @StateEvents
    public enum Event {
        /** Emitted when the current tool was changed
         * @see UiState#getToolState()
         */
        TOOL_MODE
    }
}
