package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Bitmap;

/**
 * The answer an operation gets from its lower operation.
 */
public interface SourceRequestAnswerI {

  /**
   * @return the result bitmap, owned by the caller from then on.
   */
  Bitmap getAsBitmap();
}
