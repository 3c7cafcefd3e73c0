/*
 * Rotates the image, and mirrors it when horizontal flip is set, about the centre of the previous
 * step's result rectangle. It builds a forward matrix, inverts it and attaches the inverse to the
 * source request, then returns the bitmap that request yields. The output rectangle matches the
 * previous step's, and the memory factor is 1 because no extra bitmap is allocated here.
 */
package ly.img.android.pesdk.backend.operator.export;

import android.graphics.Rect;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

import ly.img.android.pesdk.backend.model.chunk.RequestI;
import ly.img.android.pesdk.backend.model.chunk.RequestResultI;
import ly.img.android.pesdk.backend.model.chunk.ResultRegionI;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.TransformSettings;

/**
 * This class is able to flip, rotate the image.
 */
public class TransformOperation extends Operation<TransformSettings> {

  @Keep
  public TransformOperation() {
    super(TransformSettings.class);
  }

  @Nullable
  @Override
  protected RequestResultI doOperation(Operator operator, TransformSettings stateModel, ResultRegionI receiver) {
    RequestResultI result = receiver.getRequestResult();
    RequestI request = receiver.generateSourceRequest();
    Rect transformationCrop = getPreviousResultRect(operator);

    Transformation matrix = Transformation.obtain();

    matrix.postRotate(stateModel.getRotation(), transformationCrop.centerX(), transformationCrop.centerY());

    // The flip is applied after the rotation, so it mirrors the already rotated image about the
    // same centre.
    if (stateModel.isHorizontalFlipped()) {
      matrix.postScale(-1, 1, transformationCrop.centerX(), transformationCrop.centerY());
    }

    Transformation invertedMatrix = matrix.obtainInverted();

    request.setMatrix(invertedMatrix);

    result.setResult(requestSourceAnswer(operator, request).getAsBitmap());

    // Both matrices are handed back with recycle, matching obtain and obtainInverted, once the
    // source bitmap has been fetched.
    matrix.recycle();
    invertedMatrix.recycle();
    return result;
  }

  @Override
  protected BigDecimal getEstimatedMemoryConsumptionFactor(Operator operator, TransformSettings stateModel) {
    return new BigDecimal("1");
  }

  @Override protected String getIdentifier() {
    return getClass().getName();
  }

  @Override
  public Rect getResultRect(Operator operator, float precisionScale) {
    return getPreviousResultRect(operator, precisionScale);
  }

  @Override
  public boolean isReady(TransformSettings stateModel) {
    return true;
  }
}
