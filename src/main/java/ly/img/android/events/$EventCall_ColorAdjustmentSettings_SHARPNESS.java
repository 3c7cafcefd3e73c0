package ly.img.android.events;

/**
 * An accessor's handler of the event ColorAdjustmentSettings_SHARPNESS, called on the thread that raises it.
 */
public interface $EventCall_ColorAdjustmentSettings_SHARPNESS<T> {
    void $callEvent_ColorAdjustmentSettings_SHARPNESS(T subscriber);
}
