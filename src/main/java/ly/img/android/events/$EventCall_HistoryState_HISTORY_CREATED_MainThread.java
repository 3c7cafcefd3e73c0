package ly.img.android.events;

/**
 * An accessor's handler of the event HistoryState_HISTORY_CREATED, called on the main thread.
 */
public interface $EventCall_HistoryState_HISTORY_CREATED_MainThread<T> {
    void $callEvent_HistoryState_HISTORY_CREATED_MainThread(T subscriber);
}
