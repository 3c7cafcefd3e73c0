package ly.img.android.events;

/**
 * An accessor's handler of the event EditorShowState_TRANSFORMATION, called on the main thread.
 */
public interface $EventCall_EditorShowState_TRANSFORMATION_MainThread<T> {
    void $callEvent_EditorShowState_TRANSFORMATION_MainThread(T subscriber);
}
