package ly.img.android.events;

/**
 * An accessor's handler of the event TransformSettings_HORIZONTAL_FLIP, called on the thread that raises it.
 */
public interface $EventCall_TransformSettings_HORIZONTAL_FLIP<T> {
    void $callEvent_TransformSettings_HORIZONTAL_FLIP(T subscriber);
}
