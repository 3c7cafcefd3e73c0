package ly.img.android.events;

/**
 * An accessor's handler of the event ColorPipetteState_STATE_REVERTED, called on the main thread.
 */
public interface $EventCall_ColorPipetteState_STATE_REVERTED_MainThread<T> {
    void $callEvent_ColorPipetteState_STATE_REVERTED_MainThread(T subscriber);
}
