package ly.img.android.events;

/**
 * An accessor's handler of the event TransformSettings_CROP_RECT, called on the thread that raises it.
 */
public interface $EventCall_TransformSettings_CROP_RECT<T> {
    void $callEvent_TransformSettings_CROP_RECT(T subscriber);
}
