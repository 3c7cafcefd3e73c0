package ly.img.android.events;

/**
 * An accessor's handler of the event BrushSettings_STATE_REVERTED, called on the main thread.
 */
public interface $EventCall_BrushSettings_STATE_REVERTED_MainThread<T> {
    void $callEvent_BrushSettings_STATE_REVERTED_MainThread(T subscriber);
}
