package ly.img.android.events;

/**
 * An accessor's handler of the event TransformSettings_STATE_REVERTED, called on the main thread.
 */
public interface $EventCall_TransformSettings_STATE_REVERTED_MainThread<T> {
    void $callEvent_TransformSettings_STATE_REVERTED_MainThread(T subscriber);
}
