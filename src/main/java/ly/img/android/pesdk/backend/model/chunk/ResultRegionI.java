package ly.img.android.pesdk.backend.model.chunk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The region an operation has to fill.
 */
public interface ResultRegionI {

  /**
   * @return a new request to the lower operation for the same region, with the same flags and
   * matrix; an operation may set its own matrix on it.
   */
  @NonNull
  RequestI generateSourceRequest();

  /**
   * @return the holder the operation puts its result into.
   */
  @NonNull
  RequestResultI getRequestResult();

  /**
   * @return the matrix from result to source coordinates that the answer has to apply, or null for
   * none.
   */
  @Nullable
  Transformation getMatrix();

  /**
   * @return true if the result is for the preview, false for the export.
   */
  boolean isPreviewRequest();
}
