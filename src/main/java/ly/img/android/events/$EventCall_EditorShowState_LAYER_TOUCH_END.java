package ly.img.android.events;

/**
 * An accessor's handler of the event EditorShowState_LAYER_TOUCH_END, called on the thread that raises it.
 */
public interface $EventCall_EditorShowState_LAYER_TOUCH_END<T> {
    void $callEvent_EditorShowState_LAYER_TOUCH_END(T subscriber);
}
