/*
 * Tells a TransformUILayer that its fit rectangle is invalid after an aspect or rotation change,
 * and a transform revert invalidates it for both reasons. Every event this accessor handles is a
 * MainThread variant, and add matches this by replaying through ThreadUtils.runOnMainThread.
 * Unlike the other layer accessors, it extends the shared event set in ly.img.android.events.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $TransformUILayer_EventAccessor extends $EventSet
  implements $EventCall_TransformSettings_ASPECT_MainThread<TransformUILayer>,  $EventCall_TransformSettings_STATE_REVERTED_MainThread<TransformUILayer>,  $EventCall_TransformSettings_ROTATION_MainThread<TransformUILayer> {

    @Override
    public void $callEvent_TransformSettings_ASPECT_MainThread(final TransformUILayer target) {
        target.onFitRectInvalidAfterAspectChange();
    }

    @Override
    public void $callEvent_TransformSettings_ROTATION_MainThread(final TransformUILayer target) {
        target.onFitRectInvalidAfterRotation();
    }

    /**
     * A revert can alter both aspect and rotation, so both invalidation hooks run, aspect first.
     */
    @Override
    public void $callEvent_TransformSettings_STATE_REVERTED_MainThread(final TransformUILayer target) {
        target.onFitRectInvalidAfterAspectChange();
        target.onFitRectInvalidAfterRotation();
    }

    @Override
    public synchronized void add(Object s) {
        final TransformUILayer object = (TransformUILayer) s;
        super.add(object);
        // When both flags are set, add posts two separate runnables, aspect first, and each
        // handler is invoked only from inside its posted runnable.
        if (initStates[findId("TransformSettings_ASPECT")]){
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onFitRectInvalidAfterAspectChange();
                }
            });
        }
        if (initStates[findId("TransformSettings_ROTATION")]){
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onFitRectInvalidAfterRotation();
                }
            });
        }
    }
}
