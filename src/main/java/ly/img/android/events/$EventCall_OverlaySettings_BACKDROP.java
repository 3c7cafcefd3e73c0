package ly.img.android.events;

/**
 * An accessor's handler of the event OverlaySettings_BACKDROP, called on the thread that raises it.
 */
public interface $EventCall_OverlaySettings_BACKDROP<T> {
    void $callEvent_OverlaySettings_BACKDROP(T subscriber);
}
