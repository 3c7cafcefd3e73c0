package ly.img.android.events;

/**
 * An accessor's handler of the event EditorShowState_IMAGE_RECT, called on the thread that raises it.
 */
public interface $EventCall_EditorShowState_IMAGE_RECT<T> {
    void $callEvent_EditorShowState_IMAGE_RECT(T subscriber);
}
