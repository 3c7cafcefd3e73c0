package ly.img.android.events;

/**
 * An accessor's handler of the event ColorPipetteState_STATE_REVERTED, called on the thread that raises it.
 */
public interface $EventCall_ColorPipetteState_STATE_REVERTED<T> {
    void $callEvent_ColorPipetteState_STATE_REVERTED(T subscriber);
}
