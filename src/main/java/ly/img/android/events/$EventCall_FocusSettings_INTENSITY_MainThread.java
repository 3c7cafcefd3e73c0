package ly.img.android.events;

/**
 * An accessor's handler of the event FocusSettings_INTENSITY, called on the main thread.
 */
public interface $EventCall_FocusSettings_INTENSITY_MainThread<T> {
    void $callEvent_FocusSettings_INTENSITY_MainThread(T subscriber);
}
