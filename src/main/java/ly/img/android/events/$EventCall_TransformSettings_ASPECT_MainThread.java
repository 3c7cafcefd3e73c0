package ly.img.android.events;

/**
 * An accessor's handler of the event TransformSettings_ASPECT, called on the main thread.
 */
public interface $EventCall_TransformSettings_ASPECT_MainThread<T> {
    void $callEvent_TransformSettings_ASPECT_MainThread(T subscriber);
}
