package ly.img.android.events;

/**
 * An accessor's handler of the event TransformSettings_CROP_RECT_TRANSLATE, called on the thread that raises it.
 */
public interface $EventCall_TransformSettings_CROP_RECT_TRANSLATE<T> {
    void $callEvent_TransformSettings_CROP_RECT_TRANSLATE(T subscriber);
}
