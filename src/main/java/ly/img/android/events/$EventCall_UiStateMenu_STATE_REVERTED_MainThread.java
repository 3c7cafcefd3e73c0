package ly.img.android.events;

/**
 * An accessor's handler of the event UiStateMenu_STATE_REVERTED, called on the main thread.
 */
public interface $EventCall_UiStateMenu_STATE_REVERTED_MainThread<T> {
    void $callEvent_UiStateMenu_STATE_REVERTED_MainThread(T subscriber);
}
