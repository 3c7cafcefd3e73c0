package ly.img.android.pesdk.backend.operator.export;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.RequestResultI;
import ly.img.android.pesdk.backend.model.chunk.ResultRegionI;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;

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
   * photo is drawn through the inverse of it into a bitmap of the result rect, with the bounds of
   * the turned photo on the bitmap's edges.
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
      MultiRect photoBounds = MultiRect.obtain(0, 0, source.getWidth(), source.getHeight());
      sourceToResult.mapRect(photoBounds);
      sourceToResult.postTranslate(-photoBounds.left, -photoBounds.top);
      photoBounds.recycle();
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
   * @return the bounds of the image rect turned by the rotation of the {@link TransformSettings}
   * about its centre, at the scale: the rect that {@link TransformOperation} turns the photo into.
   */
  @Override
  public Rect getResultRect(Operator operator, float precisionScale) {
    Rect imageRect = operator.getState(EditorShowState.class).getImageRect();
    Transformation rotation = Transformation.obtain();
    rotation.setRotate(operator.getState(TransformSettings.class).getRotation(), imageRect.exactCenterX(), imageRect.exactCenterY());
    MultiRect bounds = MultiRect.obtain(imageRect);
    rotation.mapRect(bounds);
    Rect resultRect = new Rect();
    bounds.round(resultRect);
    bounds.recycle();
    rotation.recycle();
    return ChunkIntermediary.scaleRectSize(resultRect, precisionScale);
  }

  @Override
  public boolean isReady(EditorLoadSettings stateModel) {
    return true;
  }
}
