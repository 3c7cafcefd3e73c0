/*
 * Runs the sharpness RenderScript kernel on a 6 x 3 bitmap with a vertical edge and checks the
 * output pixel by pixel. sharpen copies the input into an allocation, sets the kernel's inputs,
 * runs forEach_root into an output allocation and reads the pixels back. A sharpness of 0 must
 * return the input unchanged; 0.25 must darken and lighten the two columns beside the edge.
 */
package ly.img.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.renderscript.Allocation;
import androidx.renderscript.RenderScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScriptC_render_sharpnessTest {

  private static final int WIDTH = 6;
  private static final int HEIGHT = 3;

  /**
   * Runs the kernel the way SharpnessOperation does and returns the output pixels.
   */
  private static int[] sharpen(RenderScript rs, Bitmap in, float sharpness) {
    Bitmap out = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    Allocation inAllocation = Allocation.createFromBitmap(rs, in);
    Allocation outAllocation = Allocation.createFromBitmap(rs, out);
    ScriptC_render_sharpness script = new ScriptC_render_sharpness(rs);
    script.set_inputImage(inAllocation);
    // The kernel receives the last valid indices, 5 and 2, not the sizes.
    script.set_xDim(WIDTH - 1);
    script.set_yDim(HEIGHT - 1);
    script.set_sharpnessValue(sharpness);
    // The input is synced before the kernel runs, and the output before it is copied back into the
    // bitmap.
    inAllocation.syncAll(Allocation.USAGE_SCRIPT);
    script.forEach_root(outAllocation);
    outAllocation.syncAll(Allocation.USAGE_SCRIPT);
    outAllocation.copyTo(out);
    int[] pixels = new int[WIDTH * HEIGHT];
    out.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
    return pixels;
  }

  @Test
  public void sharpnessRaisesContrastAcrossAnEdgeAndZeroKeepsTheImage() {
    PESDK.init(RuntimeEnvironment.getApplication());
    RenderScript rs = PESDK.getAppRsContext();
    // Three grey columns, then three light ones: a vertical edge between x = 2 and x = 3.
    int[] pixels = new int[WIDTH * HEIGHT];
    for (int i = 0; i < pixels.length; i++) {
      // Columns 0 to 2 get grey 100 and columns 3 to 5 get 200.
      pixels[i] = i % WIDTH < 3 ? Color.rgb(100, 100, 100) : Color.rgb(200, 200, 200);
    }
    Bitmap in = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    in.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);

    assertArrayEquals(pixels, sharpen(rs, in, 0f));

    int[] sharpened = sharpen(rs, in, 0.25f);
    for (int y = 0; y < HEIGHT; y++) {
      // Three light neighbours pull the dark side down by 0.25 * 300, and the light side up.
      assertEquals(Color.rgb(25, 25, 25), sharpened[y * WIDTH + 2]);
      assertEquals(Color.rgb(255, 255, 255), sharpened[y * WIDTH + 3]);
      // Flat areas, image borders included, stay as they are.
      assertEquals(pixels[y * WIDTH], sharpened[y * WIDTH]);
      assertEquals(pixels[y * WIDTH + 5], sharpened[y * WIDTH + 5]);
    }
    // The alpha of an edge pixel stays 255.
    assertTrue(Color.alpha(sharpened[2]) == 255);
  }
}
