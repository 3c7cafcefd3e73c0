/*
 * Checks that obtainInverted undoes a Transformation built from a rotation and a mirror about the
 * centre (100, 50) of a 200 x 100 rect.
 */
package ly.img.android.pesdk.backend.model.chunk;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransformationTest {

  @Test
  public void invertedMatrixMapsTheResultBackToTheSource() {
    // As TransformOperation builds it: rotate 90 and flip about the centre of a 200 x 100 rect.
    Transformation matrix = Transformation.obtain();
    matrix.postRotate(90, 100, 50);
    matrix.postScale(-1, 1, 100, 50);
    Transformation inverted = matrix.obtainInverted();

    float[] point = {10, 20};
    matrix.mapPoints(point);
    // (10, 20) is (-90, -30) from the centre. Rotating 90 gives (30, -90), which is (130, -40).
    // Mirroring about x 100 gives (70, -40).
    assertArrayEquals(new float[]{70, -40}, point, 1e-4f);
    inverted.mapPoints(point);
    // The inverse maps (70, -40) back to (10, 20).
    assertArrayEquals(new float[]{10, 20}, point, 1e-4f);
    matrix.recycle();
    inverted.recycle();
  }
}
