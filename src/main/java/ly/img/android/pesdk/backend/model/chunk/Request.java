/*
 * Serves a request for the whole result in one object: it answers as its own result region, result
 * holder and source answer, so those getters return this. It carries a preview-or-export flag, an
 * imprecision flag and an optional matrix. The bitmap passed to setResult is handed back unchanged
 * by getAsBitmap.
 */
package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A request for the whole result at scale 1. It is its own region, result holder and answer.
 */
public class Request implements RequestI, ResultRegionI, RequestResultI, SourceRequestAnswerI {

  private final boolean isPreviewRequest;
  /**
   * False until setImpreciseRequest is called, and copied into each source request.
   */
  private boolean isImpreciseRequest = false;
  @Nullable
  private Transformation matrix = null;
  @Nullable
  private Bitmap result = null;

  /**
   * @param isPreviewRequest true if the result is for the preview, false for the export.
   */
  public Request(boolean isPreviewRequest) {
    this.isPreviewRequest = isPreviewRequest;
  }

  @Override
  public void setImpreciseRequest(boolean imprecise) {
    isImpreciseRequest = imprecise;
  }

  @Override
  public void setMatrix(@Nullable Transformation matrix) {
    this.matrix = matrix;
  }

  @NonNull
  @Override
  public ResultRegionI getResultRegion() {
    return this;
  }

  @NonNull
  @Override
  public RequestI generateSourceRequest() {
    // The source request copies both flags and takes the same matrix reference, not a copy, so a
    // change made to that matrix in place shows in both requests.
    Request request = new Request(isPreviewRequest);
    request.isImpreciseRequest = isImpreciseRequest;
    request.matrix = matrix;
    return request;
  }

  @NonNull
  @Override
  public RequestResultI getRequestResult() {
    return this;
  }

  @Nullable
  @Override
  public Transformation getMatrix() {
    return matrix;
  }

  @Override
  public boolean isPreviewRequest() {
    return isPreviewRequest;
  }

  @Override
  public void setResult(Bitmap bitmap) {
    result = bitmap;
  }

  @NonNull
  @Override
  public SourceRequestAnswerI getRequestAnswer() {
    return this;
  }

  @Override
  public Bitmap getAsBitmap() {
    return result;
  }
}
