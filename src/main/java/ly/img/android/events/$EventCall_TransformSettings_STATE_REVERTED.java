package ly.img.android.events;

/**
 * An accessor's handler of the event TransformSettings_STATE_REVERTED, called on the thread that raises it.
 */
public interface $EventCall_TransformSettings_STATE_REVERTED<T> {
    void $callEvent_TransformSettings_STATE_REVERTED(T subscriber);
}
