package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.pesdk.backend.model.chunk.Transformation;

/**
 * A layer that draws itself into the exported image.
 */
public interface RenderToBitmapLayerI extends LayerI {

    /**
     * Draws the layer into the bitmap, a part of the output image.
     *
     * @param bitmap         the image part to draw into.
     * @param outputSize     the rect of the whole output image.
     * @param marginOffset   the rect of the part in the output image.
     * @param transformation from image to output coordinates.
     * @return the bitmap with the layer, the given one or a new one.
     */
    @WorkerThread
    Bitmap renderToBitmap(Bitmap bitmap, Rect outputSize, Rect marginOffset, Transformation transformation);

    /**
     * Sets the rect of the image, in image pixels.
     */
    void setImageRect(@NonNull Rect rect);

    /**
     * @return the rect of the result for the crop at the scale.
     */
    Rect getResultRect(Rect crop, float scale);

    /**
     * @return true if the layer needs the whole image, not parts of it.
     */
    boolean needFullImageRegion();

    /**
     * @return true if the layer is placed relative to the crop rather than to the image.
     */
    boolean isRelativeToCrop();
}
