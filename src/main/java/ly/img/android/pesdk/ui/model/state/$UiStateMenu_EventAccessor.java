/*
 * Delivers LayerListSettings selected-layer changes to a UiStateMenu listener, both when the event
 * fires and, if that event is already flagged in initStates, once right after the listener is
 * added.
 */
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER_MainThread;
import ly.img.android.pesdk.ui.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $UiStateMenu_EventAccessor extends $EventSet
        implements $EventCall_LayerListSettings_SELECTED_LAYER_MainThread<UiStateMenu> {

    @Override
    public void $callEvent_LayerListSettings_SELECTED_LAYER_MainThread(final UiStateMenu eventCallable) {
        eventCallable.onLayerListSettingsChanged(getLayerListSettings());
    }

    @Override
    public synchronized void add(Object object) {
        final UiStateMenu eventCallable = (UiStateMenu) object;
        super.add(eventCallable);
        if (initStates[findId("LayerListSettings_SELECTED_LAYER")]) {
            // The catch-up call is posted to the main thread rather than made inline, matching the
            // main-thread event it stands in for.
            ThreadUtils.runOnMainThread(
                new ThreadUtils.MainThreadRunnable() {
                    @Override
                    public void run() {
                        eventCallable.onLayerListSettingsChanged(getLayerListSettings());
                    }
                }
            );
        }
    }
}
