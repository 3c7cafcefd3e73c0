package ly.img.android.events;

/**
 * An accessor's handler of the event ColorAdjustmentSettings_STATE_REVERTED, called on the thread that raises it.
 */
public interface $EventCall_ColorAdjustmentSettings_STATE_REVERTED<T> {
    void $callEvent_ColorAdjustmentSettings_STATE_REVERTED(T subscriber);
}
