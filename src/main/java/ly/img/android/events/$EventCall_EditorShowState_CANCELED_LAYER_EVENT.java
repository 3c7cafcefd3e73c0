package ly.img.android.events;

/**
 * An accessor's handler of the event EditorShowState_CANCELED_LAYER_EVENT, called on the thread that raises it.
 */
public interface $EventCall_EditorShowState_CANCELED_LAYER_EVENT<T> {
    void $callEvent_EditorShowState_CANCELED_LAYER_EVENT(T subscriber);
}
