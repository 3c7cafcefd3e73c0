package ly.img.android.events;

/**
 * An accessor's handler of the event OverlaySettings_INTENSITY, called on the main thread.
 */
public interface $EventCall_OverlaySettings_INTENSITY_MainThread<T> {
    void $callEvent_OverlaySettings_INTENSITY_MainThread(T subscriber);
}
