package ly.img.android.events;

/**
 * An accessor's handler of the event EditorShowState_STATE_REVERTED, called on the thread that raises it.
 */
public interface $EventCall_EditorShowState_STATE_REVERTED<T> {
    void $callEvent_EditorShowState_STATE_REVERTED(T subscriber);
}
