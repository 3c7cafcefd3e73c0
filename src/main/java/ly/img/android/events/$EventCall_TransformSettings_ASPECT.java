package ly.img.android.events;

/**
 * An accessor's handler of the event TransformSettings_ASPECT, called on the thread that raises it.
 */
public interface $EventCall_TransformSettings_ASPECT<T> {
    void $callEvent_TransformSettings_ASPECT(T subscriber);
}
