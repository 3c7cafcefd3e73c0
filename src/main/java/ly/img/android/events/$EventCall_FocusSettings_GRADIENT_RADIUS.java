package ly.img.android.events;

/**
 * An accessor's handler of the event FocusSettings_GRADIENT_RADIUS, called on the thread that raises it.
 */
public interface $EventCall_FocusSettings_GRADIENT_RADIUS<T> {
    void $callEvent_FocusSettings_GRADIENT_RADIUS(T subscriber);
}
