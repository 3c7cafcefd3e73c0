/*
 * Walks a request chain as a render pass does. A root Request's result region makes a source
 * request, and that request's region makes another. A matrix set on the middle request reaches the
 * innermost region without touching the root region. A bitmap set as the root region's result
 * comes back unchanged from its request answer.
 */
package ly.img.android.pesdk.backend.model.chunk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

  @Test
  public void sourceRequestsCarryTheMatrixDownAndResultsComeBackAsAnswers() {
    // The flow of Operator.renderResultOnWorker into TransformOperation, a pass-through operation
    // and the source.
    RequestI root = new Request(false);
    root.setImpreciseRequest(false);
    ResultRegionI transformRegion = root.getResultRegion();
    // The root region starts with no matrix.
    assertNull(transformRegion.getMatrix());

    RequestI toMiddle = transformRegion.generateSourceRequest();
    Transformation matrix = Transformation.obtain();
    toMiddle.setMatrix(matrix);
    ResultRegionI sourceRegion = toMiddle.getResultRegion().generateSourceRequest().getResultRegion();
    // The innermost region gets the very matrix instance, not a copy.
    assertSame(matrix, sourceRegion.getMatrix());
    assertFalse(sourceRegion.isPreviewRequest());
    // Setting the matrix further down leaves the root region without one.
    assertNull(transformRegion.getMatrix());

    Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    RequestResultI result = transformRegion.getRequestResult();
    result.setResult(bitmap);
    // The answer hands back the same bitmap instance.
    assertSame(bitmap, result.getRequestAnswer().getAsBitmap());
    matrix.recycle();
  }
}
