package ly.img.android.pesdk.ui.model.state;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.ArrayList;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * The ui state represents the state of the ui menu intended to group other sub states together. The ui state also holds the current tool state.
 *
 * @see UiState.Event Ui state event scopes
 */
public class UiStateMenu extends StateObservable<UiStateMenu.Event> {

    /**
     * The stack of opened tools, the main menu at the bottom.
     */
    private ToolStack toolStack;

    /**
     * Constructor
     */
    public UiStateMenu() {
        super(UiStateMenu.Event.class);
    }

    /**
     * Returns the panelData instance for the current tool.
     *
     * @return a PanelData object
     */
    @MainThread
    @NonNull
    public PanelData getCurrentPanelData() {
        // The top of the stack is the last element. Valid only after onBind, which creates the
        // stack with the main menu at index 0; before that, toolStack is null.
        return toolStack.get(toolStack.size() - 1).panelData;
    }

    /**
     * Returns the complete StackData instance for the current tool.
     *
     * @return a StackData object
     */
    @MainThread
    @NonNull
    public StackData getCurrentStackData() {
        return toolStack.get(toolStack.size() - 1);
    }

    /**
     * Returns the current active Tool ( {@link PanelData#createPanel(StateHandler)} )
     *
     * @return The current tool panel
     */
    @MainThread
    public AbstractToolPanel getCurrentTool() {
        return toolStack.get(toolStack.size() - 1).toolPanel;
    }

    /**
     * Returns the current tool stack. Its a array with the AbstractToolPanel, a instance of AbstractToolPanel.
     *
     * @return The current active tool stack
     */
    public ToolStack getToolStack() {
        return toolStack;
    }

    /**
     * Goes one step back in the toolStack. If revertChanges is false the tool:
     *
     * <ul>
     * <li>Sends Event {@link Event#ACCEPT_AND_LEAVE}</li>
     * <li>removes the tool from stack</li>
     * <li>Sends Event {@link Event#LEAVE_TOOL}</li>
     * </ul>
     * <p>
     * If revertChanges is true the tool:
     *
     * <ul>
     * <li>Sends event {@link Event#CANCEL_AND_LEAVE}</li>
     * <li>removes tool from stack</li>
     * <li>Sends event {@link Event#LEAVE_AND_REVERT_TOOL}</li>
     * </ul>
     * <p>
     * If only the main menu is left, {@link Event#ENTER_GROUND} is sent.
     *
     * @param revertChanges If true the current tool is reverted otherwise it's accepted.
     */
    @MainThread
    public void goBackwards(final boolean revertChanges) {
        // Index 0 holds the main menu and is never removed here.
        if (toolStack.size() > 1) {
            // Sent before removal, so listeners still see the leaving tool as the current one.
            notifyPropertyChanged(revertChanges ? Event.CANCEL_AND_LEAVE : Event.ACCEPT_AND_LEAVE);

            // The revert flag is handed to the panel so it can accept or discard its changes on
            // detach.
            toolStack.remove(toolStack.size() - 1).toolPanel.detach(revertChanges);

            notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
            notifyPropertyChanged(revertChanges ? Event.LEAVE_AND_REVERT_TOOL : Event.LEAVE_TOOL);
        } else if (toolStack.size() == 1) {
            // With only the main menu left, nothing is removed; this just signals that the ground
            // level is reached. An empty stack sends nothing.
            notifyPropertyChanged(Event.ENTER_GROUND);
        }
    }

    /**
     * Used to send the click event to the UI Layer.
     */
    public void notifyAcceptClicked() {
        notifyPropertyChanged(Event.ACCEPT_CLICKED);
    }

    /**
     * Used to send the click event to the UI Layer.
     */
    public void notifyCancelClicked() {
        notifyPropertyChanged(Event.CANCEL_CLICKED);
    }

    /**
     * Used to send the click event to the UI Layer.
     */
    public void notifyCloseClicked() {
        // Ignored while an export is running.
        if (!getStateModel(ProgressState.class).isExportRunning()) {
            notifyPropertyChanged(Event.CLOSE_CLICKED);
        }
    }

    /**
     * Used to send the click event to the UI Layer.
     */
    public void notifySaveClicked() {
        if (!getStateModel(ProgressState.class).isExportRunning()) {
            notifyPropertyChanged(Event.SAVE_CLICKED);
        }
    }

    /**
     * {@inheritDoc}
     * Create the tool stack
     */
    @Override
    protected void onBind(@NonNull StateHandler stateHandler) {
        super.onBind(stateHandler);
        toolStack = new ToolStack(stateHandler);
        // The main menu panel must be registered in UiState before binding; otherwise getPanelData
        // returns null and ToolStack.add fails when it calls createPanel.
        toolStack.add(UiState.getPanelData("imgly_tool_mainmenu"));
        notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
        notifyPropertyChanged(Event.ENTER_TOOL);
    }

    /**
     * Looks for the selected Layer and opens the corresponding Tool. If no Layer is selected open the MainMenu.
     */
    @MainThread
    protected void onLayerListSettingsChanged(LayerListSettings layerListSettings) {
        LayerListSettings.LayerSettings selectedLayer = layerListSettings.getSelected();
        if (selectedLayer != null) {
            String toolMenuId = selectedLayer.getLayerToolId();
            // A selected layer without a tool id leaves the stack untouched.
            if (toolMenuId != null) {
                openMainTool(toolMenuId);
            }
        } else {
            openMainMenu();
        }
    }

    /**
     * Cleans the tool stack but the MainMenu.
     *
     * @see Event#ENTER_GROUND
     * @see Event#LEAVE_TOOL
     */
    @MainThread
    public void openMainMenu() {
        if (toolStack.size() > 1) {
            // Removes from the top down to index 1, so the indices still to be visited stay valid.
            // The main menu at index 0 is kept, and each tool is detached with its changes
            // accepted.
            for (int i = toolStack.size() - 1; i >= 1; i--) {
                toolStack.remove(i).toolPanel.detach(false);
            }
            notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
            notifyPropertyChanged(Event.LEAVE_TOOL);
            notifyPropertyChanged(Event.ENTER_GROUND);
        }
    }

    /**
     * Cleans the tool stack but the MainMenu but not if a tool with the same Id is topmost in the toolStack.
     *
     * @param toolMenuId Id of the tool that should be opened
     * @see Event#ENTER_TOOL
     * @see Event#LEAVE_TOOL
     */
    @MainThread
    public void openMainTool(@NonNull final String toolMenuId) {
        PanelData panelData = UiState.getPanelData(toolMenuId);
        if (panelData != null) {
            openMainTool(panelData);
        } else {
            openMainMenu();
        }
    }

    /**
     * Cleans the tool stack but the MainMenu but not if a tool with the same Id is topmost in the toolStack.
     *
     * @see Event#ENTER_TOOL
     * @see Event#LEAVE_TOOL
     */
    @MainThread
    public void openMainTool(@NonNull final PanelData mainPanelData) {
        boolean addToToolStack = true;
        boolean hasBackwards = false;
        StackData lastTool = null;

        // Every tool above the main menu that does not equal the requested panel is removed. For
        // example, [main, A, B] opening C gives [main, C] with LEAVE_TOOL, TOOL_STACK_CHANGED and
        // ENTER_TOOL; [main, C] opening C changes nothing and sends REFRESH_PANEL.
        for (int i = toolStack.size() - 1; i >= 1; i--) {
            // An exception from one entry is swallowed so the remaining entries are still
            // processed.
            try {
                if (toolStack.get(i).panelData.equals(mainPanelData)) {
                    lastTool = toolStack.get(i);
                    addToToolStack = false;
                    // we store the last tool in the stack.
                    // if the last tool is the same we do not add the tool again.
                } else {
                    toolStack.remove(i).toolPanel.detach(false);
                    hasBackwards = true;
                }
            } catch (Exception ignore) {
                // Ignored, the loop continues with the next entry.
            }
        }

        if (hasBackwards) {
            notifyPropertyChanged(Event.LEAVE_TOOL);
        }

        if (addToToolStack) {
            toolStack.add(mainPanelData);
        }


        // TOOL_STACK_CHANGED is sent once, after both removal and addition are done.
        if (hasBackwards || addToToolStack) {
            notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
        }

        if (addToToolStack) {
            notifyPropertyChanged(Event.ENTER_TOOL);
        } else {
            lastTool.toolPanel.refresh();
            notifyPropertyChanged(Event.REFRESH_PANEL);
        }
    }

    /**
     * Adds the tool with the given id to the toolStack and will not remove it when setting the main menu
     *
     * @param toolMenuId Id of the tool that should be opened
     * @see Event#ENTER_TOOL
     * @see Event#REFRESH_PANEL
     */
    @MainThread
    public void openSubTool(@NonNull String toolMenuId) {
        PanelData panelData = UiState.getPanelData(toolMenuId);
        if (panelData != null) {
            openSubTool(panelData);
        } else {
            openMainMenu();
        }
    }

    /**
     * Adds the tool with the given panelData to the toolStack and will not remove it when setting the main menu
     *
     * @see Event#ENTER_TOOL
     * @see Event#REFRESH_PANEL
     */
    @MainThread
    public void openSubTool(@NonNull final PanelData subPanelData) {
        // Only the topmost entry is compared, so the same panel can appear in the stack more than
        // once if it is not on top.
        StackData stackData = getCurrentStackData();

        // Unlike openMainTool, nothing is removed; the sub tool is pushed above the current one.
        if (!subPanelData.equals(stackData.panelData)) {
            toolStack.add(subPanelData);
            notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
            notifyPropertyChanged(Event.ENTER_TOOL);
        } else {
            stackData.toolPanel.refresh();
            notifyPropertyChanged(Event.REFRESH_PANEL);
        }
    }

    /**
     * The events that are notified by this class.
     */
    @StateEvents
    public enum Event {
        /**
         * Emitted before a tool is left with its changes accepted.
         */
        ACCEPT_AND_LEAVE,
        /**
         * Emitted before a tool is left with its changes reverted.
         */
        CANCEL_AND_LEAVE,
        /**
         * Emitted when the current tool stack changed.
         */
        TOOL_STACK_CHANGED,
        /**
         * Emitted when only the main menu is left on the tool stack.
         */
        ENTER_GROUND,
        /**
         * Emitted after TOOL_STACK_CHANGED if a tool was added to the tool stack.
         */
        ENTER_TOOL,
        /**
         * Emitted after TOOL_STACK_CHANGED if a tool was removed from the tool stack.
         */
        LEAVE_TOOL,
        /**
         * Emitted after TOOL_STACK_CHANGED if a tool was removed from the tool stack
         * and its changes should be reverted.
         */
        LEAVE_AND_REVERT_TOOL,
        /**
         * Used to send Accept button clicked to the UI Layer.
         */
        ACCEPT_CLICKED,
        /**
         * Used to send Cancel button clicked to the UI Layer.
         */
        CANCEL_CLICKED,
        /**
         * Used to send Close button clicked to the UI Layer.
         */
        CLOSE_CLICKED,
        /**
         * Used to send Save button clicked to the UI Layer.
         */
        SAVE_CLICKED,
        /**
         * Used to refresh the current panel.
         */
        REFRESH_PANEL,
    }

    /**
     * The toolStack is were {@link PanelData}s and their {@link AbstractToolPanel} are holds.
     */
    public static class ToolStack extends ArrayList<StackData> {
        private StateHandler stateHandler;

        public ToolStack(StateHandler stateHandler) {
            this.stateHandler = stateHandler;
        }

        /**
         * Adds the panel data together with a newly created toolPanel.
         *
         * @param panelData Data of the tool that should be in the stack
         * @return the result of {@link ArrayList#add(Object)}.
         * @see ArrayList#add(Object)
         */
        public boolean add(PanelData panelData) {
            // An overload, not an override of add(StackData): every call creates a new tool panel
            // from the panel data using this stack's state handler.
            return super.add(new StackData(panelData, panelData.createPanel(stateHandler)));
        }
    }

    /**
     * Value class to gather the PanelData and the corresponding ToolPanel
     */
    public final static class StackData {
        /**
         * Both fields are final, so an entry's panel data and panel never change after creation.
         */
        public final PanelData panelData;
        public final AbstractToolPanel toolPanel;

        /**
         * Generates a new Stack data Instance
         *
         * @param panelData All tool panel Data
         * @param toolPanel The instance of the tool panel
         */
        public StackData(final PanelData panelData, final AbstractToolPanel toolPanel) {
            this.panelData = panelData;
            this.toolPanel = toolPanel;
        }
    }
}
