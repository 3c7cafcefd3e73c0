package ly.img.android.events;

/**
 * An accessor's handler of the event TransformSettings_ROTATION, called on the main thread.
 */
public interface $EventCall_TransformSettings_ROTATION_MainThread<T> {
    void $callEvent_TransformSettings_ROTATION_MainThread(T subscriber);
}
