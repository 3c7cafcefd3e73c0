package ly.img.android.events;

/**
 * An accessor's handler of the event LayerListSettings_LAYER_LIST, called on the thread that raises it.
 */
public interface $EventCall_LayerListSettings_LAYER_LIST<T> {
    void $callEvent_LayerListSettings_LAYER_LIST(T subscriber);
}
