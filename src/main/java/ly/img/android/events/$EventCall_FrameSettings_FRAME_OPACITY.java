package ly.img.android.events;

/**
 * An accessor's handler of the event FrameSettings_FRAME_OPACITY, called on the thread that raises it.
 */
public interface $EventCall_FrameSettings_FRAME_OPACITY<T> {
    void $callEvent_FrameSettings_FRAME_OPACITY(T subscriber);
}
