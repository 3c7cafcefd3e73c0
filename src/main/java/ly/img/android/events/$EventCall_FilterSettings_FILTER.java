package ly.img.android.events;

/**
 * An accessor's handler of the event FilterSettings_FILTER, called on the thread that raises it.
 */
public interface $EventCall_FilterSettings_FILTER<T> {
    void $callEvent_FilterSettings_FILTER(T subscriber);
}
