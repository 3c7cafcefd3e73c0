package ly.img.android.pesdk.backend.model.chunk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A request for the result of an operation.
 */
public interface RequestI {

  /**
   * @param imprecise true if a fast, less exact result is enough.
   */
  void setImpreciseRequest(boolean imprecise);

  /**
   * @param matrix maps the requested result's coordinates to the source's coordinates, or null for
   *               none. It is read while the request is answered, so it must stay valid until then.
   */
  void setMatrix(@Nullable Transformation matrix);

  /**
   * @return the region that answers this request.
   */
  @NonNull
  ResultRegionI getResultRegion();
}
