package ly.img.android.events;

/**
 * An accessor's handler of the event FilterSettings_INTENSITY, called on the main thread.
 */
public interface $EventCall_FilterSettings_INTENSITY_MainThread<T> {
    void $callEvent_FilterSettings_INTENSITY_MainThread(T subscriber);
}
