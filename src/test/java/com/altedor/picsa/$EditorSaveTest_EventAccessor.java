/*
 * Records each ProgressState export event as a string in the subscriber's exportEvents list, so a
 * test can check the order of the events; a progress entry appends the export progress read from
 * the state handler at the moment of the call.
 */
package com.altedor.picsa;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Hands the export events of ProgressState to EditorSaveTest, on the thread that raises them, with
 * the progress of each.
 */
public class $EditorSaveTest_EventAccessor extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Null until setHandler runs; the progress event reads through it, so setHandler must come
     * first.
     */
    private StateHandler handler;

    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        // The init states are not used.
        this.handler = handler;
    }

    public void $callEvent_ProgressState_EXPORT_START(EditorSaveTest subscriber) {
        subscriber.exportEvents.add("EXPORT_START");
    }

    public void $callEvent_ProgressState_EXPORT_PROGRESS(EditorSaveTest subscriber) {
        subscriber.exportEvents.add("EXPORT_PROGRESS " + handler.getStateModel(ProgressState.class).getExportProgress());
    }

    public void $callEvent_ProgressState_EXPORT_FINISH(EditorSaveTest subscriber) {
        subscriber.exportEvents.add("EXPORT_FINISH");
    }
}
