package ly.img.android.events;

/**
 * An accessor's handler of the event FrameSettings_STATE_REVERTED, called on the thread that raises it.
 */
public interface $EventCall_FrameSettings_STATE_REVERTED<T> {
    void $callEvent_FrameSettings_STATE_REVERTED(T subscriber);
}
