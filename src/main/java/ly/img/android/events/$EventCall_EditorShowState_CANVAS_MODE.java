package ly.img.android.events;

/**
 * An accessor's handler of the event EditorShowState_CANVAS_MODE, called on the thread that raises it.
 */
public interface $EventCall_EditorShowState_CANVAS_MODE<T> {
    void $callEvent_EditorShowState_CANVAS_MODE(T subscriber);
}
