package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Matrix;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;

/**
 * A {@link Matrix} from a pool. Matrices from {@link #obtain()} go back to the pool with
 * {@link #recycle()}; matrices from {@link #permanent()} are never pooled.
 */
public class Transformation extends Matrix {

  private static final int MAX_POOL_SIZE = 100;
  private static final ArrayDeque<Transformation> POOL = new ArrayDeque<>();

  private final boolean isPermanent;

  private Transformation(boolean isPermanent) {
    this.isPermanent = isPermanent;
  }

  /**
   * @return an identity matrix from the pool, to be recycled by the caller.
   */
  @NonNull
  public static Transformation obtain() {
    Transformation transformation;
    synchronized (POOL) {
      transformation = POOL.poll();
    }
    if (transformation == null) {
      transformation = new Transformation(false);
    } else {
      transformation.reset();
    }
    return transformation;
  }

  /**
   * @return an identity matrix that is not pooled; {@link #recycle()} leaves it alone.
   */
  @NonNull
  public static Transformation permanent() {
    return new Transformation(true);
  }

  /**
   * @return the inverse of this matrix from the pool (identity if this one cannot be inverted), to
   * be recycled by the caller.
   */
  @NonNull
  public Transformation obtainInverted() {
    Transformation inverted = obtain();
    invert(inverted);
    return inverted;
  }

  /**
   * Returns this matrix to the pool. It must not be used afterwards.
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
}
