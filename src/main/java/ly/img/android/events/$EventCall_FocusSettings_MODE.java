package ly.img.android.events;

/**
 * An accessor's handler of the event FocusSettings_MODE, called on the thread that raises it.
 */
public interface $EventCall_FocusSettings_MODE<T> {
    void $callEvent_FocusSettings_MODE(T subscriber);
}
