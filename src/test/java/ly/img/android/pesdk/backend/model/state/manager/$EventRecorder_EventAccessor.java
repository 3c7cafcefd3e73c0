/*
 * Each method hands one ColorAdjustmentSettings event to an EventRecorder under a fixed name, and
 * record then adds the thread it ran on, so the tests can check which thread delivered each event.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import ly.img.android.events.$EventSet;

/**
 * The accessor of {@link EventRecorder}, in the form of the generated ones.
 */
public class $EventRecorder_EventAccessor extends $EventSet {

    public void $callEvent_ColorAdjustmentSettings_SHARPNESS(EventRecorder recorder) {
        recorder.record("SHARPNESS");
    }

    public void $callEvent_ColorAdjustmentSettings_SHARPNESS_MainThread(EventRecorder recorder) {
        recorder.record("SHARPNESS_MainThread");
    }

    public void $callEvent_ColorAdjustmentSettings_STATE_REVERTED(EventRecorder recorder) {
        recorder.record("STATE_REVERTED");
    }
}
