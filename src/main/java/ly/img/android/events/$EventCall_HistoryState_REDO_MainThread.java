package ly.img.android.events;

/**
 * An accessor's handler of the event HistoryState_REDO, called on the main thread.
 */
public interface $EventCall_HistoryState_REDO_MainThread<T> {
    void $callEvent_HistoryState_REDO_MainThread(T subscriber);
}
