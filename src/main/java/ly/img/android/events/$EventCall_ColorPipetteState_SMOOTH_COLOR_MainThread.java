package ly.img.android.events;

/**
 * An accessor's handler of the event ColorPipetteState_SMOOTH_COLOR, called on the main thread.
 */
public interface $EventCall_ColorPipetteState_SMOOTH_COLOR_MainThread<T> {
    void $callEvent_ColorPipetteState_SMOOTH_COLOR_MainThread(T subscriber);
}
