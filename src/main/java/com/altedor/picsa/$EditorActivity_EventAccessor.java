/*
 * Forwards UiStateMenu events to an EditorActivity subscriber. Each $callEvent method calls the
 * activity handler of the same name, passing the event set's UiStateMenu where that handler takes
 * one. add registers the subscriber. If the init flag for UiStateMenu_TOOL_STACK_CHANGED is
 * already set, add also replays that event to the new subscriber right away. A screen added after
 * the stack last changed therefore still gets the current tool panel.
 */
package com.altedor.picsa;

import ly.img.android.events.$EventCall_UiStateMenu_ACCEPT_CLICKED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_CANCEL_CLICKED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_CLOSE_CLICKED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_SAVE_CLICKED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.pesdk.ui.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Sends the tool stack changes and the button clicks of UiStateMenu to the editor screen.
 */
public class $EditorActivity_EventAccessor extends $EventSet
        implements $EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread<EditorActivity>,
        $EventCall_UiStateMenu_ACCEPT_CLICKED_MainThread<EditorActivity>,
        $EventCall_UiStateMenu_CANCEL_CLICKED_MainThread<EditorActivity>,
        $EventCall_UiStateMenu_CLOSE_CLICKED_MainThread<EditorActivity>,
        $EventCall_UiStateMenu_SAVE_CLICKED_MainThread<EditorActivity> {

    @Override
    public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MainThread(EditorActivity subscriber) {
        subscriber.onToolStackChanged(getUiStateMenu());
    }

    @Override
    public void $callEvent_UiStateMenu_ACCEPT_CLICKED_MainThread(EditorActivity subscriber) {
        subscriber.onAcceptClicked(getUiStateMenu());
    }

    @Override
    public void $callEvent_UiStateMenu_CANCEL_CLICKED_MainThread(EditorActivity subscriber) {
        subscriber.onCancelClicked(getUiStateMenu());
    }

    @Override
    public void $callEvent_UiStateMenu_CLOSE_CLICKED_MainThread(EditorActivity subscriber) {
        // The close and save handlers work without menu state, so nothing is passed.
        subscriber.onCloseClicked();
    }

    @Override
    public void $callEvent_UiStateMenu_SAVE_CLICKED_MainThread(EditorActivity subscriber) {
        subscriber.onSaveClicked();
    }

    @Override
    public synchronized void add(Object object) {
        // The cast throws ClassCastException for anything that is not an EditorActivity, before
        // the subscriber is added.
        final EditorActivity subscriber = (EditorActivity) object;
        super.add(subscriber);
        // The init flag is looked up by event name through findId. When it is clear, no replay
        // happens, and the subscriber waits for the next real stack change.
        if (initStates[findId("UiStateMenu_TOOL_STACK_CHANGED")]) {
            // onToolStackChanged changes views. The replay is therefore posted to the main thread
            // instead of running on the thread that called add.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    subscriber.onToolStackChanged(getUiStateMenu());
                }
            });
        }
    }
}
