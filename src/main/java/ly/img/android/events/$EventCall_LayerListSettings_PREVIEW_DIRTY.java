package ly.img.android.events;

/**
 * An accessor's handler of the event LayerListSettings_PREVIEW_DIRTY, called on the thread that raises it.
 */
public interface $EventCall_LayerListSettings_PREVIEW_DIRTY<T> {
    void $callEvent_LayerListSettings_PREVIEW_DIRTY(T subscriber);
}
