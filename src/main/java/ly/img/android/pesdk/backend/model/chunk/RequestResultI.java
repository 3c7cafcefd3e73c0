package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Holds the result of an operation for a region.
 */
public interface RequestResultI {

  /**
   * @param bitmap the result; it is handed on to the receiver, which may recycle it.
   */
  void setResult(Bitmap bitmap);

  @NonNull
  SourceRequestAnswerI getRequestAnswer();
}
