package ly.img.android.events;

/**
 * An accessor's handler of the event BrushSettings_COLOR, called on the main thread.
 */
public interface $EventCall_BrushSettings_COLOR_MainThread<T> {
    void $callEvent_BrushSettings_COLOR_MainThread(T subscriber);
}
