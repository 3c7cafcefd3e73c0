package ly.img.android.events;

/**
 * An accessor's handler of the event LayerListSettings_BACKGROUND_COLOR, called on the thread that raises it.
 */
public interface $EventCall_LayerListSettings_BACKGROUND_COLOR<T> {
    void $callEvent_LayerListSettings_BACKGROUND_COLOR(T subscriber);
}
