package ly.img.android.events;

/**
 * An accessor's handler of the event OverlaySettings_STATE_REVERTED, called on the main thread.
 */
public interface $EventCall_OverlaySettings_STATE_REVERTED_MainThread<T> {
    void $callEvent_OverlaySettings_STATE_REVERTED_MainThread(T subscriber);
}
