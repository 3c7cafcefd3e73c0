package ly.img.android.events;

/**
 * An accessor's handler of the event EditorShowState_PREVIEW_DIRTY, called on the thread that raises it.
 */
public interface $EventCall_EditorShowState_PREVIEW_DIRTY<T> {
    void $callEvent_EditorShowState_PREVIEW_DIRTY(T subscriber);
}
