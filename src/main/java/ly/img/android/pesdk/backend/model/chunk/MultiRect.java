package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import java.util.ArrayDeque;

/**
 * A {@link RectF} from a pool. Rects from {@link #obtain()} go back to the pool with
 * {@link #recycle()}; rects from {@link #permanent()} are never pooled.
 */
public class MultiRect extends RectF {

  private static final int MAX_POOL_SIZE = 100;
  private static final ArrayDeque<MultiRect> POOL = new ArrayDeque<>();

  private final boolean isPermanent;

  private MultiRect(boolean isPermanent) {
    this.isPermanent = isPermanent;
  }

  /**
   * @return an empty rect from the pool, to be recycled by the caller.
   */
  @NonNull
  public static MultiRect obtain() {
    MultiRect rect;
    synchronized (POOL) {
      rect = POOL.poll();
    }
    if (rect == null) {
      rect = new MultiRect(false);
    } else {
      rect.setEmpty();
    }
    return rect;
  }

  @NonNull
  public static MultiRect obtain(@NonNull Rect rect) {
    MultiRect multiRect = obtain();
    multiRect.set(rect);
    return multiRect;
  }

  @NonNull
  public static MultiRect obtain(float left, float top, float right, float bottom) {
    MultiRect multiRect = obtain();
    multiRect.set(left, top, right, bottom);
    return multiRect;
  }

  /**
   * @return an empty rect that is not pooled; {@link #recycle()} leaves it alone.
   */
  @NonNull
  public static MultiRect permanent() {
    return new MultiRect(true);
  }

  @NonNull
  public static MultiRect permanent(float left, float top, float right, float bottom) {
    MultiRect multiRect = permanent();
    multiRect.set(left, top, right, bottom);
    return multiRect;
  }

  /**
   * Returns this rect to the pool. It must not be used afterwards.
   */
  public void recycle() {
    if (isPermanent) {
      return;
    }
    synchronized (POOL) {
      if (POOL.size() < MAX_POOL_SIZE) {
        POOL.push(this);
      }
    }
  }

  /**
   * Writes the four corners as x,y pairs in triangle-strip order: left-top, left-bottom, right-top,
   * right-bottom.
   *
   * @param edges array of at least 8 floats to fill.
   * @return the given array.
   */
  @NonNull
  public float[] getEdges(@NonNull @Size(min = 8) float[] edges) {
    edges[0] = left;
    edges[1] = top;
    edges[2] = left;
    edges[3] = bottom;
    edges[4] = right;
    edges[5] = top;
    edges[6] = right;
    edges[7] = bottom;
    return edges;
  }

  /**
   * Moves the rect so that its centre is at the given point; the size stays.
   */
  public void setCenter(float centerX, float centerY) {
    offset(centerX - centerX(), centerY - centerY());
  }

  /**
   * Sets the destination to a rect with the aspect of the source, scaled to the area and centred in
   * the area (origin 0,0).
   *
   * @param destination the rect to set.
   * @param sourceWidth width of the source.
   * @param sourceHeight height of the source.
   * @param areaWidth width of the area.
   * @param areaHeight height of the area.
   * @param fill true to cover the whole area (overhanging on one axis), false to fit inside it.
   */
  public static void generateCenteredRect(
      @NonNull MultiRect destination,
      float sourceWidth,
      float sourceHeight,
      float areaWidth,
      float areaHeight,
      boolean fill
  ) {
    float scaleX = areaWidth / sourceWidth;
    float scaleY = areaHeight / sourceHeight;
    float scale = fill ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
    float width = sourceWidth * scale;
    float height = sourceHeight * scale;
    float left = (areaWidth - width) / 2f;
    float top = (areaHeight - height) / 2f;
    destination.set(left, top, left + width, top + height);
  }
}
