package ly.img.android.events;

/**
 * An accessor's handler of the event FocusSettings_POSITION, called on the thread that raises it.
 */
public interface $EventCall_FocusSettings_POSITION<T> {
    void $callEvent_FocusSettings_POSITION(T subscriber);
}
