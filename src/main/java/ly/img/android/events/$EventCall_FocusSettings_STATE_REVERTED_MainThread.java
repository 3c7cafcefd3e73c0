package ly.img.android.events;

/**
 * An accessor's handler of the event FocusSettings_STATE_REVERTED, called on the main thread.
 */
public interface $EventCall_FocusSettings_STATE_REVERTED_MainThread<T> {
    void $callEvent_FocusSettings_STATE_REVERTED_MainThread(T subscriber);
}
