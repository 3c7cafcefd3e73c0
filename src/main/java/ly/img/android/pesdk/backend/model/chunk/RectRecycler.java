package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;

/**
 * A pool of {@link Rect}s. Obtained rects may be handed back with {@link #recycle(Rect)}.
 */
public class RectRecycler {

  private static final int MAX_POOL_SIZE = 100;
  private static final ArrayDeque<Rect> POOL = new ArrayDeque<>();

  /**
   * @return an empty rect.
   */
  @NonNull
  public static Rect obtain() {
    Rect rect;
    synchronized (POOL) {
      rect = POOL.poll();
    }
    if (rect == null) {
      rect = new Rect();
    } else {
      rect.setEmpty();
    }
    return rect;
  }

  /**
   * @return a copy of the given rect.
   */
  @NonNull
  public static Rect obtain(@NonNull Rect source) {
    Rect rect = obtain();
    rect.set(source);
    return rect;
  }

  @NonNull
  public static Rect obtain(int left, int top, int right, int bottom) {
    Rect rect = obtain();
    rect.set(left, top, right, bottom);
    return rect;
  }

  /**
   * Returns the rect to the pool. It must not be used afterwards.
   */
  public static void recycle(@NonNull Rect rect) {
    synchronized (POOL) {
      if (POOL.size() < MAX_POOL_SIZE) {
        POOL.push(rect);
      }
    }
  }
}
