package ly.img.android.events;

/**
 * An accessor's handler of the event OverlaySettings_BLEND_MODE, called on the thread that raises it.
 */
public interface $EventCall_OverlaySettings_BLEND_MODE<T> {
    void $callEvent_OverlaySettings_BLEND_MODE(T subscriber);
}
