/*
 * Checks that FilterAsset.renderImage applies the SWAP colour matrix to each pixel and clamps
 * channels to 0..255. With the copy flag true it returns a new bitmap and leaves the input as it
 * was. With the flag false it writes into the input and returns it. NONE_FILTER leaves a pixel
 * unchanged.
 */
package ly.img.android.pesdk.backend.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterAssetTest {

    /**
     * Red becomes blue minus 20, green gains 100, blue becomes red.
     */
    private static final FilterAsset SWAP = new FilterAsset("test_swap", new float[]{
            0, 0, 1, 0, -20,
            0, 1, 0, 0, 100,
            1, 0, 0, 0, 0,
            0, 0, 0, 1, 0
    });

    @Test
    public void colourMatrixAppliesToEveryPixelClamped() {
        Bitmap image = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        image.setPixel(0, 0, Color.argb(255, 10, 20, 30));
        image.setPixel(1, 0, Color.argb(255, 200, 200, 0));

        Bitmap copy = SWAP.renderImage(image, true);
        assertNotSame(image, copy);
        assertEquals(Color.argb(255, 10, 20, 30), image.getPixel(0, 0));
        // Pixel (10, 20, 30): red becomes blue 30 - 20 = 10, green becomes 20 + 100 = 120, blue
        // becomes red 10.
        assertEquals(Color.argb(255, 10, 120, 10), copy.getPixel(0, 0));
        // Pixel (200, 200, 0): red becomes 0 - 20 = -20, clamped to 0; green becomes 300, clamped
        // to 255; blue becomes 200.
        assertEquals(Color.argb(255, 0, 255, 200), copy.getPixel(1, 0));

        // With false, the input bitmap itself is returned and now holds the filtered pixel read on
        // the next line.
        assertSame(image, SWAP.renderImage(image, false));
        assertEquals(Color.argb(255, 10, 120, 10), image.getPixel(0, 0));

        Bitmap same = Bitmap.createBitmap(image);
        // The unfiltered value of pixel (1, 0) must match the NONE_FILTER result.
        assertEquals(same.getPixel(1, 0), FilterAsset.NONE_FILTER.renderImage(same, true).getPixel(1, 0));
    }
}
