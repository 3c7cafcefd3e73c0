package ly.img.android.events;

/**
 * An accessor's handler of the event FrameSettings_FRAME_SCALE, called on the thread that raises it.
 */
public interface $EventCall_FrameSettings_FRAME_SCALE<T> {
    void $callEvent_FrameSettings_FRAME_SCALE(T subscriber);
}
