package ly.img.android.events;

/**
 * An accessor's handler of the event ColorPipetteState_POSITION, called on the main thread.
 */
public interface $EventCall_ColorPipetteState_POSITION_MainThread<T> {
    void $callEvent_ColorPipetteState_POSITION_MainThread(T subscriber);
}
