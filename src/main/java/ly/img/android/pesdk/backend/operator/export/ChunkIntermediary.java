package ly.img.android.pesdk.backend.operator.export;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Geometry helpers for chunked results.
 */
public class ChunkIntermediary {

  /**
   * @return a new rect with all four edges of the given one multiplied by the scale and rounded.
   */
  @NonNull
  public static Rect scaleRectSize(@NonNull Rect rect, float scale) {
    return new Rect(
        Math.round(rect.left * scale),
        Math.round(rect.top * scale),
        Math.round(rect.right * scale),
        Math.round(rect.bottom * scale)
    );
  }

  /**
   * @return a new rect with all four edges of the given one multiplied by the scale.
   */
  @NonNull
  public static RectF scaleRectFSize(@NonNull RectF rect, float scale) {
    return new RectF(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
  }
}
