package ly.img.android.events;

/**
 * An accessor's handler of the event ColorPipetteState_COLOR, called on the main thread.
 */
public interface $EventCall_ColorPipetteState_COLOR_MainThread<T> {
    void $callEvent_ColorPipetteState_COLOR_MainThread(T subscriber);
}
