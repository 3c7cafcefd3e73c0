package ly.img.android.events;

/**
 * An accessor's handler of the event UiStateMenu_TOOL_STACK_CHANGED, called on the main thread.
 */
public interface $EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread<T> {
    void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MainThread(T subscriber);
}
