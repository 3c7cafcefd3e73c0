package ly.img.android.events;

/**
 * An accessor's handler of the event HistoryState_STATE_REVERTED, called on the main thread.
 */
public interface $EventCall_HistoryState_STATE_REVERTED_MainThread<T> {
    void $callEvent_HistoryState_STATE_REVERTED_MainThread(T subscriber);
}
