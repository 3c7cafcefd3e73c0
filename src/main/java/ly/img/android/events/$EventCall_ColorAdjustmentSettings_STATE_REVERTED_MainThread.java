package ly.img.android.events;

/**
 * An accessor's handler of the event ColorAdjustmentSettings_STATE_REVERTED, called on the main thread.
 */
public interface $EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread<T> {
    void $callEvent_ColorAdjustmentSettings_STATE_REVERTED_MainThread(T subscriber);
}
