package ly.img.android.events;

/**
 * An accessor's handler of the event UiStateMenu_SAVE_CLICKED, called on the main thread.
 */
public interface $EventCall_UiStateMenu_SAVE_CLICKED_MainThread<T> {
    void $callEvent_UiStateMenu_SAVE_CLICKED_MainThread(T subscriber);
}
