package ly.img.android.events;

/**
 * An accessor's handler of the event OverlaySettings_INTENSITY, called on the thread that raises it.
 */
public interface $EventCall_OverlaySettings_INTENSITY<T> {
    void $callEvent_OverlaySettings_INTENSITY(T subscriber);
}
