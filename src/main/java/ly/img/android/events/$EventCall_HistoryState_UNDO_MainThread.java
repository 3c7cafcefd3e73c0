package ly.img.android.events;

/**
 * An accessor's handler of the event HistoryState_UNDO, called on the main thread.
 */
public interface $EventCall_HistoryState_UNDO_MainThread<T> {
    void $callEvent_HistoryState_UNDO_MainThread(T subscriber);
}
