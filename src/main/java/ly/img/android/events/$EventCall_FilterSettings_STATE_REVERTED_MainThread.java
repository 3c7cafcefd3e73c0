package ly.img.android.events;

/**
 * An accessor's handler of the event FilterSettings_STATE_REVERTED, called on the main thread.
 */
public interface $EventCall_FilterSettings_STATE_REVERTED_MainThread<T> {
    void $callEvent_FilterSettings_STATE_REVERTED_MainThread(T subscriber);
}
