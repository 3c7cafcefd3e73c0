package ly.img.android.events;

/**
 * An accessor's handler of the event FilterSettings_INTENSITY, called on the thread that raises it.
 */
public interface $EventCall_FilterSettings_INTENSITY<T> {
    void $callEvent_FilterSettings_INTENSITY(T subscriber);
}
