/*
 * Renders a WatermarkGlLayer of a fresh StateHandler over black bitmaps. It first renders a whole
 * 200 x 100 output and checks that only the middle is stamped. It then renders just the right half
 * of the same output into a 100 x 100 bitmap and checks that those pixels match the whole render
 * at the shifted position.
 */
package ly.img.android.pesdk.backend.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
public class WatermarkGlLayerTest {

    @Test
    public void watermarkIsStampedInTheMiddleOfTheOutput() {
        PESDK.init(RuntimeEnvironment.getApplication());
        WatermarkGlLayer layer = new WatermarkGlLayer(new StateHandler());

        // The 200 x 100 output gets a 100 x 100 watermark in its middle; its mark covers 75..125, 25..75.
        Bitmap whole = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        whole.eraseColor(Color.BLACK);
        Rect output = new Rect(0, 0, 200, 100);
        whole = layer.renderToBitmap(whole, output, output, null);
        assertNotEquals(Color.BLACK, whole.getPixel(100, 50));
        // x 70 lies left of the mark's span 75..125, so it stays black.
        assertEquals(Color.BLACK, whole.getPixel(70, 50));
        // y 20 lies above the mark's span 25..75.
        assertEquals(Color.BLACK, whole.getPixel(100, 20));

        // The right half of the same output, as a part of its own.
        Bitmap part = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        part.eraseColor(Color.BLACK);
        // Asks for region 100..200 of the 200 x 100 output, so part x maps to whole x + 100.
        part = layer.renderToBitmap(part, output, new Rect(100, 0, 200, 100), null);
        // Part pixel (10, 50) corresponds to whole pixel (110, 50).
        assertEquals(whole.getPixel(110, 50), part.getPixel(10, 50));
        // Part x 30 is whole x 130, right of 125, so it is black.
        assertEquals(Color.BLACK, part.getPixel(30, 50));
    }
}
