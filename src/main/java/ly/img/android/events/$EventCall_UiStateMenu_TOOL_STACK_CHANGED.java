package ly.img.android.events;

/**
 * An accessor's handler of the event UiStateMenu_TOOL_STACK_CHANGED, called on the thread that raises it.
 */
public interface $EventCall_UiStateMenu_TOOL_STACK_CHANGED<T> {
    void $callEvent_UiStateMenu_TOOL_STACK_CHANGED(T subscriber);
}
