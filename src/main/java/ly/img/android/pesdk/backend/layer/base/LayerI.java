package ly.img.android.pesdk.backend.layer.base;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * A layer of the editor preview, driven by the view that shows it.
 */
public interface LayerI {

    @MainThread
    void onActivated();

    @MainThread
    void onDeactivated();

    /**
     * @return true if the layer was not attached before.
     */
    @MainThread
    boolean onAttached();

    /**
     * @return true if the layer was attached before.
     */
    @MainThread
    boolean onDetached();

    void onSizeChanged(int width, int height);

    @MainThread
    void onMotionEvent(@NonNull TransformedMotionEvent event);

    /**
     * @return true if the layer takes a click at the event's position.
     */
    boolean doRespondOnClick(@NonNull TransformedMotionEvent event);

    /**
     * Sets the transformation from image to view coordinates.
     */
    @MainThread
    void setTransformation(@NonNull Transformation transformation);
}
