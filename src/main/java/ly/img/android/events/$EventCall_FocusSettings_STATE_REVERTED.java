package ly.img.android.events;

/**
 * An accessor's handler of the event FocusSettings_STATE_REVERTED, called on the thread that raises it.
 */
public interface $EventCall_FocusSettings_STATE_REVERTED<T> {
    void $callEvent_FocusSettings_STATE_REVERTED(T subscriber);
}
