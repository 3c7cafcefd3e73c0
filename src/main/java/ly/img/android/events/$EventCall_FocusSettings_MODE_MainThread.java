package ly.img.android.events;

/**
 * An accessor's handler of the event FocusSettings_MODE, called on the main thread.
 */
public interface $EventCall_FocusSettings_MODE_MainThread<T> {
    void $callEvent_FocusSettings_MODE_MainThread(T subscriber);
}
