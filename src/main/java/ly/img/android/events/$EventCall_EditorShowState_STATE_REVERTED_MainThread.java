package ly.img.android.events;

/**
 * An accessor's handler of the event EditorShowState_STATE_REVERTED, called on the main thread.
 */
public interface $EventCall_EditorShowState_STATE_REVERTED_MainThread<T> {
    void $callEvent_EditorShowState_STATE_REVERTED_MainThread(T subscriber);
}
