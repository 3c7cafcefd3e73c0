package ly.img.android.events;

/**
 * An accessor's handler of the event HistoryState_HISTORY_CREATED, called on the thread that raises it.
 */
public interface $EventCall_HistoryState_HISTORY_CREATED<T> {
    void $callEvent_HistoryState_HISTORY_CREATED(T subscriber);
}
