package ly.img.android.events;

/**
 * An accessor's handler of the event EditorShowState_TRANSFORMATION, called on the thread that raises it.
 */
public interface $EventCall_EditorShowState_TRANSFORMATION<T> {
    void $callEvent_EditorShowState_TRANSFORMATION(T subscriber);
}
