package ly.img.android.events;

/**
 * An accessor's handler of the event ColorAdjustmentSettings_PREVIEW_DIRTY, called on the thread that raises it.
 */
public interface $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY<T> {
    void $callEvent_ColorAdjustmentSettings_PREVIEW_DIRTY(T subscriber);
}
