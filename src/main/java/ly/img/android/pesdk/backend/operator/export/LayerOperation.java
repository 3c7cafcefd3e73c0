package ly.img.android.pesdk.backend.operator.export;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

import ly.img.android.pesdk.backend.layer.WatermarkGlLayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.layer.base.RenderToBitmapLayerI;
import ly.img.android.pesdk.backend.model.chunk.RequestResultI;
import ly.img.android.pesdk.backend.model.chunk.ResultRegionI;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;

/**
 * The last step of the export: it draws over the result each layer of the layer list that renders
 * to a bitmap, bottom first, and the watermark on top.
 */
public class LayerOperation extends Operation<LayerListSettings> {

  @Nullable
  private WatermarkGlLayer watermarkLayer;

  @Keep
  public LayerOperation() {
    super(LayerListSettings.class);
  }

  @Nullable
  @Override
  protected RequestResultI doOperation(Operator operator, LayerListSettings stateModel, ResultRegionI receiver) {
    Bitmap bitmap = requestSourceAnswer(operator, receiver.generateSourceRequest()).getAsBitmap();
    // The region is the whole result, so it is both the output and the part of it.
    Rect outputRect = getResultRect(operator, 1f);
    // The layers are placed in image coordinates, which are the output's.
    Transformation transformation = Transformation.obtain();

    for (LayerListSettings.LayerSettings layerSettings : stateModel.getLayerSettingsList()) {
      LayerI layer = layerSettings.getLayer();
      if (layer instanceof RenderToBitmapLayerI) {
        bitmap = ((RenderToBitmapLayerI) layer).renderToBitmap(bitmap, outputRect, outputRect, transformation);
      }
    }
    bitmap = getWatermarkLayer(operator).renderToBitmap(bitmap, outputRect, outputRect, transformation);
    transformation.recycle();

    RequestResultI result = receiver.getRequestResult();
    result.setResult(bitmap);
    return result;
  }

  /**
   * The watermark layer is created on first use, with the Operator's state handler.
   */
  @NonNull
  private synchronized WatermarkGlLayer getWatermarkLayer(@NonNull Operator operator) {
    if (watermarkLayer == null) {
      watermarkLayer = new WatermarkGlLayer(operator.getStateHandler());
    }
    return watermarkLayer;
  }

  @Override
  protected BigDecimal getEstimatedMemoryConsumptionFactor(Operator operator, LayerListSettings stateModel) {
    // The layers draw into the result bitmap.
    return new BigDecimal("1");
  }

  @Override
  protected String getIdentifier() {
    return getClass().getName();
  }

  @Override
  public Rect getResultRect(Operator operator, float precisionScale) {
    return getPreviousResultRect(operator, precisionScale);
  }

  @Override
  public boolean isReady(LayerListSettings stateModel) {
    return true;
  }
}
