package ly.img.android.events;

/**
 * An accessor's handler of the event EditorShowState_UI_OVERLAY_INVALID, called on the main thread.
 */
public interface $EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread<T> {
    void $callEvent_EditorShowState_UI_OVERLAY_INVALID_MainThread(T subscriber);
}
