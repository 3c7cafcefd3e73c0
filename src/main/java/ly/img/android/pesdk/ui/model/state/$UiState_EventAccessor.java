/*
 * Keeps a UiState listener in step with UiStateMenu: both the tool-stack-changed event and the
 * state-reverted event pass the menu state to setToolState.
 */
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.events.$EventCall_UiStateMenu_STATE_REVERTED;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.ui.events.$EventSet;

@Deprecated
public class $UiState_EventAccessor extends $EventSet
        implements $EventCall_UiStateMenu_TOOL_STACK_CHANGED<UiState>,
        $EventCall_UiStateMenu_STATE_REVERTED<UiState> {

    @Override
    public void $callEvent_UiStateMenu_STATE_REVERTED(final UiState eventCallable) {
        eventCallable.setToolState(getUiStateMenu());
    }

    @Override
    public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED(final UiState eventCallable) {
        eventCallable.setToolState(getUiStateMenu());
    }

    @Override
    public synchronized void add(Object object) {
        final UiState eventCallable = (UiState) object;
        super.add(eventCallable);
        // Only the tool-stack flag triggers the catch-up call on add, and that call runs inline on
        // the calling thread.
        if (initStates[findId("UiStateMenu_TOOL_STACK_CHANGED")]) {
            eventCallable.setToolState(getUiStateMenu());
        }
    }
}
