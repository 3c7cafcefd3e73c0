package ly.img.android.events;

/**
 * An accessor's handler of the event UiStateMenu_STATE_REVERTED, called on the thread that raises it.
 */
public interface $EventCall_UiStateMenu_STATE_REVERTED<T> {
    void $callEvent_UiStateMenu_STATE_REVERTED(T subscriber);
}
