/*
 * Routes focus-settings events to a FocusUILayer. Position, gradient radius and a state revert
 * call onFocusAdjust, while mode and intensity changes call onFocusModeChanged and
 * onFocusIntensityChanged. The main-thread revert calls both of those. The add method registers a
 * layer with the inherited event set, then replays handlers for events whose initStates flag is
 * already set, so a layer that joins late starts from the current state. Mode and intensity
 * replays go through ThreadUtils.runOnMainThread, matching the MainThread variants of those
 * events, while onFocusAdjust runs on the calling thread.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_FocusSettings_GRADIENT_RADIUS;
import ly.img.android.events.$EventCall_FocusSettings_INTENSITY_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_MODE_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_POSITION;
import ly.img.android.events.$EventCall_FocusSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_FocusSettings_STATE_REVERTED_MainThread;
import ly.img.android.pesdk.backend.focus.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $FocusUILayer_EventAccessor extends $EventSet
  implements $EventCall_FocusSettings_POSITION<FocusUILayer>,  $EventCall_FocusSettings_STATE_REVERTED
<FocusUILayer>,  $EventCall_FocusSettings_MODE_MainThread<FocusUILayer>,  $EventCall_FocusSettings_STATE_REVERTED_MainThread<FocusUILayer>,  $EventCall_FocusSettings_GRADIENT_RADIUS
<FocusUILayer>,  $EventCall_FocusSettings_INTENSITY_MainThread<FocusUILayer> {

    @Override
    public void $callEvent_FocusSettings_GRADIENT_RADIUS(final FocusUILayer target) {
        target.onFocusAdjust();
    }

    @Override
    public void $callEvent_FocusSettings_INTENSITY_MainThread(final FocusUILayer target) {
        target.onFocusIntensityChanged();
    }

    @Override
    public void $callEvent_FocusSettings_MODE_MainThread(final FocusUILayer target) {
        target.onFocusModeChanged();
    }

    @Override
    public void $callEvent_FocusSettings_POSITION(final FocusUILayer target) {
        target.onFocusAdjust();
    }

    @Override
    public void $callEvent_FocusSettings_STATE_REVERTED(final FocusUILayer target) {
        target.onFocusAdjust();
    }

    /**
     * A revert may change both mode and intensity, so both handlers run, mode first.
     */
    @Override
    public void $callEvent_FocusSettings_STATE_REVERTED_MainThread(final FocusUILayer target) {
        target.onFocusModeChanged();
        target.onFocusIntensityChanged();
    }

    @Override
    public synchronized void add(Object s) {
        // The cast throws ClassCastException for any other type before anything is registered.
        final FocusUILayer object = (FocusUILayer) s;
        super.add(object);
        if (initStates[findId("FocusSettings_MODE")]){
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onFocusModeChanged();
                }
            });
        }
        // GRADIENT_RADIUS and POSITION share one handler, so they are ORed and onFocusAdjust runs
        // at most once; the STATE_REVERTED flag is not consulted here.
        if (initStates[findId("FocusSettings_GRADIENT_RADIUS")]
            || initStates[findId("FocusSettings_POSITION")]){
            object.onFocusAdjust();
        }
        if (initStates[findId("FocusSettings_INTENSITY")]){
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onFocusIntensityChanged();
                }
            });
        }
    }
}
