package ly.img.android.events;

/**
 * An accessor's handler of the event OverlaySettings_POSITION, called on the thread that raises it.
 */
public interface $EventCall_OverlaySettings_POSITION<T> {
    void $callEvent_OverlaySettings_POSITION(T subscriber);
}
