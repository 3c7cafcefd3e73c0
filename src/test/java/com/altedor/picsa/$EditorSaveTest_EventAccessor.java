package com.altedor.picsa;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Hands the export events of ProgressState to EditorSaveTest, on the thread that raises them.
 */
public class $EditorSaveTest_EventAccessor extends WeakCallSet<Object> implements EventSetInterface {

    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
    }

    public void $callEvent_ProgressState_EXPORT_START(EditorSaveTest subscriber) {
        subscriber.exportEvents.add("EXPORT_START");
    }

    public void $callEvent_ProgressState_EXPORT_PROGRESS(EditorSaveTest subscriber) {
        subscriber.exportEvents.add("EXPORT_PROGRESS");
    }

    public void $callEvent_ProgressState_EXPORT_FINISH(EditorSaveTest subscriber) {
        subscriber.exportEvents.add("EXPORT_FINISH");
    }
}
