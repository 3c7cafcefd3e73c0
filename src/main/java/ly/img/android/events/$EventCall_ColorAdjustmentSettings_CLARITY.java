package ly.img.android.events;

/**
 * An accessor's handler of the event ColorAdjustmentSettings_CLARITY, called on the thread that raises it.
 */
public interface $EventCall_ColorAdjustmentSettings_CLARITY<T> {
    void $callEvent_ColorAdjustmentSettings_CLARITY(T subscriber);
}
