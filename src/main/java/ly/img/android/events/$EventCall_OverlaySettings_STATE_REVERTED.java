package ly.img.android.events;

/**
 * An accessor's handler of the event OverlaySettings_STATE_REVERTED, called on the thread that raises it.
 */
public interface $EventCall_OverlaySettings_STATE_REVERTED<T> {
    void $callEvent_OverlaySettings_STATE_REVERTED(T subscriber);
}
