package ly.img.android.events;

/**
 * An accessor's handler of the event FilterSettings_STATE_REVERTED, called on the thread that raises it.
 */
public interface $EventCall_FilterSettings_STATE_REVERTED<T> {
    void $callEvent_FilterSettings_STATE_REVERTED(T subscriber);
}
