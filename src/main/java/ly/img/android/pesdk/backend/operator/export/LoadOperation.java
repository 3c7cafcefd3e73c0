package ly.img.android.pesdk.backend.operator.export;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

import ly.img.android.pesdk.backend.model.chunk.RequestResultI;
import ly.img.android.pesdk.backend.model.chunk.ResultRegionI;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;

/**
 * The source of the export: it answers with the loaded photo at full size, decoded anew for each
 * request, so that the receiver owns the bitmap.
 */
public class LoadOperation extends Operation<EditorLoadSettings> {

  @Keep
  public LoadOperation() {
    super(EditorLoadSettings.class);
  }

  /**
   * Decodes the photo. If the region has a matrix, which maps result to source coordinates, the
   * photo is drawn through the inverse of it into a bitmap of the result rect.
   */
  @Nullable
  @Override
  protected RequestResultI doOperation(Operator operator, EditorLoadSettings stateModel, ResultRegionI receiver) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inMutable = true;
    Bitmap bitmap = stateModel.decode(options);

    Transformation matrix = receiver.getMatrix();
    if (matrix != null) {
      Rect resultRect = getResultRect(operator, 1f);
      Bitmap source = bitmap;
      bitmap = Bitmap.createBitmap(resultRect.width(), resultRect.height(), Bitmap.Config.ARGB_8888);
      Transformation sourceToResult = matrix.obtainInverted();
      new Canvas(bitmap).drawBitmap(source, sourceToResult, new Paint(Paint.FILTER_BITMAP_FLAG));
      sourceToResult.recycle();
      source.recycle();
    }

    RequestResultI result = receiver.getRequestResult();
    result.setResult(bitmap);
    return result;
  }

  @Override
  protected BigDecimal getEstimatedMemoryConsumptionFactor(Operator operator, EditorLoadSettings stateModel) {
    // The decoded photo and the bitmap it is drawn into, when there is a matrix.
    return new BigDecimal("2");
  }

  @Override
  protected String getIdentifier() {
    return getClass().getName();
  }

  /**
   * @return the image rect of the photo at the scale.
   */
  @Override
  public Rect getResultRect(Operator operator, float precisionScale) {
    return ChunkIntermediary.scaleRectSize(operator.getState(EditorShowState.class).getImageRect(), precisionScale);
  }

  @Override
  public boolean isReady(EditorLoadSettings stateModel) {
    return true;
  }
}
