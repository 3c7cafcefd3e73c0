/*
 * Checks MultiRect.generateCenteredRect in fit mode (false) and fill mode (true) for a 512 x 512
 * texture in a 1000 x 500 area. It also checks that setCenter keeps the size and that getEdges
 * lists the four corners.
 */
package ly.img.android.pesdk.backend.model.chunk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiRectTest {

  @Test
  public void centredRectFitsOrFillsTheAreaAndMovesToACentre() {
    // As WatermarkGlLayer places its 512 x 512 texture in a 1000 x 500 region at (100, 50).
    MultiRect rect = MultiRect.obtain();
    MultiRect.generateCenteredRect(rect, 512, 512, 1000, 500, false);
    // Fit: the height 500 limits the square, so it is 500 wide and centred at x 250..750.
    assertEquals(new RectF(250, 0, 750, 500), new RectF(rect));
    rect.setCenter(600, 300);
    // Moving the centre to (600, 300) keeps 500 x 500: 600 ± 250 and 300 ± 250.
    assertEquals(new RectF(350, 50, 850, 550), new RectF(rect));
    // Corners come in the order left-top, left-bottom, right-top, right-bottom.
    assertArrayEquals(new float[]{350, 50, 350, 550, 850, 50, 850, 550}, rect.getEdges(new float[8]), 0f);

    MultiRect.generateCenteredRect(rect, 512, 512, 1000, 500, true);
    // Fill: the width 1000 sets the size, so it is 1000 tall and centred on y 250, giving
    // -250..750.
    assertEquals(new RectF(0, -250, 1000, 750), new RectF(rect));
    rect.recycle();
  }
}
