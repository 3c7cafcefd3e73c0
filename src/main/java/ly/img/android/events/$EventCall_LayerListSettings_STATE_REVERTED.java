package ly.img.android.events;

/**
 * An accessor's handler of the event LayerListSettings_STATE_REVERTED, called on the thread that raises it.
 */
public interface $EventCall_LayerListSettings_STATE_REVERTED<T> {
    void $callEvent_LayerListSettings_STATE_REVERTED(T subscriber);
}
