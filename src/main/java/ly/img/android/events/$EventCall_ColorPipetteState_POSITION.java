package ly.img.android.events;

/**
 * An accessor's handler of the event ColorPipetteState_POSITION, called on the thread that raises it.
 */
public interface $EventCall_ColorPipetteState_POSITION<T> {
    void $callEvent_ColorPipetteState_POSITION(T subscriber);
}
