/*
 * Sharpens the image for one result region. It fetches the source bitmap for the region and
 * returns it untouched when the sharpness setting equals the default. Otherwise it runs a
 * RenderScript kernel that writes into a fresh ARGB_8888 bitmap. The kernel object is created on
 * first use and then reused, and both doOperation and getSharpnessScript are synchronized on the
 * instance, so only one render runs per instance at a time. The result rectangle comes straight
 * from the preceding step, since sharpening changes no geometry.
 */
package ly.img.android.pesdk.backend.operator.export;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.renderscript.Allocation;
import androidx.renderscript.RenderScript;

import java.math.BigDecimal;

import ly.img.android.PESDK;
import ly.img.android.ScriptC_render_sharpness;
import ly.img.android.pesdk.backend.model.chunk.RequestResultI;
import ly.img.android.pesdk.backend.model.chunk.ResultRegionI;
import ly.img.android.pesdk.backend.model.chunk.SourceRequestAnswerI;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;

/**
 * This class is able to render sharpness adjustments.
 */
public class SharpnessOperation extends Operation<ColorAdjustmentSettings> {
  /**
   * The one context used both for the script and for every allocation this instance creates.
   */
  private RenderScript rs = PESDK.getAppRsContext();
  private ScriptC_render_sharpness sharpnessScript;


  /**
   * A public no-argument constructor, which Operator's Class-based add needs because it builds
   * operations with newInstance.
   */
  @Keep
  public SharpnessOperation() {
    super(ColorAdjustmentSettings.class);
  }

  @Nullable
  @Override
  public synchronized RequestResultI doOperation(Operator operator,
                                                 ColorAdjustmentSettings stateModel, ResultRegionI receiver) {

    SourceRequestAnswerI requestSourceAnswer = requestSourceAnswer(operator, receiver.generateSourceRequest());

    RequestResultI result = receiver.getRequestResult();
    Bitmap inAsBitmap = requestSourceAnswer.getAsBitmap();
    final float sharpness = stateModel.getSharpness();
    // This is an exact float comparison, so only the precise default value skips the kernel. In
    // that case the source bitmap itself becomes the result, which is why it is not recycled on
    // this path.
    if (sharpness == ColorAdjustmentSettings.DEFAULT_SHARPNESS) {
      result.setResult(inAsBitmap);
    } else {
      ScriptC_render_sharpness script = getSharpnessScript();
      Bitmap output = Bitmap.createBitmap(
          inAsBitmap.getWidth(),
          inAsBitmap.getHeight(),
          Bitmap.Config.ARGB_8888
      );

      Allocation inAllocation = Allocation.createFromBitmap(rs, inAsBitmap);
      Allocation outAllocation = Allocation.createFromBitmap(rs, output);

      script.set_inputImage(inAllocation);
      // Passes the largest valid pixel index on each axis, for example 99 and 49 for a 100 by 50
      // bitmap.
      script.set_xDim(inAsBitmap.getWidth() - 1);
      script.set_yDim(inAsBitmap.getHeight() - 1);
      script.set_sharpnessValue(sharpness);
      // The input is synced before the kernel runs and the output after it, and only then is the
      // output copied into the output bitmap.
      inAllocation.syncAll(Allocation.USAGE_SCRIPT);
      script.forEach_root(outAllocation);
      outAllocation.syncAll(Allocation.USAGE_SCRIPT);
      outAllocation.copyTo(output);

      // The allocations are destroyed and the input is recycled only after copyTo has filled
      // output, so the result holds only the new bitmap.
      inAllocation.destroy();
      outAllocation.destroy();
      inAsBitmap.recycle();


      result.setResult(output);
    }

    return result;
  }

  @Override
  protected BigDecimal getEstimatedMemoryConsumptionFactor(Operator operator,
                                                           ColorAdjustmentSettings stateModel) {
    // Any sharpness other than the default keeps the input and output bitmaps alive together, so
    // the factor is 2. Otherwise it is 1.
    return stateModel.getSharpness() != ColorAdjustmentSettings.DEFAULT_SHARPNESS ? new BigDecimal("2") : new BigDecimal("1");
  }

  @Override protected String getIdentifier() {
    return getClass().getName();
  }

  @Override
  public Rect getResultRect(Operator operator, float precisionScale) {
    return getPreviousResultRect(operator, precisionScale);
  }

  /**
   * Builds the kernel on first use and reuses it afterwards. The method is synchronized so that
   * two concurrent first calls cannot both construct one.
   */
  protected synchronized ScriptC_render_sharpness getSharpnessScript() {
    if (sharpnessScript == null) {
      sharpnessScript = new ScriptC_render_sharpness(rs);
    }
    return sharpnessScript;
  }


  @Override
  public boolean isReady(ColorAdjustmentSettings stateModel) {
    return true;
  }
}
