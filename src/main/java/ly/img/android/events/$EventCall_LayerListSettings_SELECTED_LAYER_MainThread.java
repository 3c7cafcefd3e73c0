package ly.img.android.events;

/**
 * An accessor's handler of the event LayerListSettings_SELECTED_LAYER, called on the main thread.
 */
public interface $EventCall_LayerListSettings_SELECTED_LAYER_MainThread<T> {
    void $callEvent_LayerListSettings_SELECTED_LAYER_MainThread(T subscriber);
}
