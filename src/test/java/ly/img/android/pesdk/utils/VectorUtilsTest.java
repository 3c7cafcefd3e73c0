package ly.img.android.pesdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VectorUtilsTest {

  @Test
  public void cutsTheBandOffKeepingTheLargerPart() {
    Rect rect = new Rect(0, 0, 100, 1000);
    VectorUtils.cutVerticalIntersection(rect, 1000, 1100);
    assertEquals(new Rect(0, 0, 100, 1000), rect);

    // A top bar, then a bottom bar.
    VectorUtils.cutVerticalIntersection(rect, -10, 80.5f);
    assertEquals(new Rect(0, 81, 100, 1000), rect);
    VectorUtils.cutVerticalIntersection(rect, 900.5f, 1200);
    assertEquals(new Rect(0, 81, 100, 900), rect);

    // A band in the middle leaves the larger part below it.
    VectorUtils.cutVerticalIntersection(rect, 200, 300);
    assertEquals(new Rect(0, 300, 100, 900), rect);

    VectorUtils.cutVerticalIntersection(rect, 0, 2000);
    assertTrue(rect.isEmpty());
  }
}
