package ly.img.android.events;

/**
 * An accessor's handler of the event EditorShowState_STAGE_OVERLAP, called on the main thread.
 */
public interface $EventCall_EditorShowState_STAGE_OVERLAP_MainThread<T> {
    void $callEvent_EditorShowState_STAGE_OVERLAP_MainThread(T subscriber);
}
