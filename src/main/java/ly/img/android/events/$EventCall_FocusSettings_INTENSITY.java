package ly.img.android.events;

/**
 * An accessor's handler of the event FocusSettings_INTENSITY, called on the thread that raises it.
 */
public interface $EventCall_FocusSettings_INTENSITY<T> {
    void $callEvent_FocusSettings_INTENSITY(T subscriber);
}
