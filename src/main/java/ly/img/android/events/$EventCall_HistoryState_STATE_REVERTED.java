package ly.img.android.events;

/**
 * An accessor's handler of the event HistoryState_STATE_REVERTED, called on the thread that raises it.
 */
public interface $EventCall_HistoryState_STATE_REVERTED<T> {
    void $callEvent_HistoryState_STATE_REVERTED(T subscriber);
}
