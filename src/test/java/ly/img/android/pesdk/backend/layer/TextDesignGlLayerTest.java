/*
 * Renders a TextDesignGlLayer of the "blocks" text design with the text "Summer light", with the
 * design looked up from assets registered by EditorAssets. ink draws the layer on a transparent
 * 400 x 200 bitmap and returns the mean x and count of non-transparent pixels. The test expects
 * the ink centred near a quarter of the width. After TransformSettings is flipped horizontally,
 * the ink must be mirrored about the output centre with about the same pixel count.
 */
package ly.img.android.pesdk.backend.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.altedor.picsa.config.EditorAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;

@RunWith(RobolectricTestRunner.class)
public class TextDesignGlLayerTest {

  /**
   * 400 x 200, so the smaller side is 200 and a quarter of the width is x 100.
   */
  private static final Rect OUTPUT = new Rect(0, 0, 400, 200);

  /**
   * Draws the layer over a transparent image.
   *
   * @return the mean x of the pixels the layer coloured and their number.
   */
  private static double[] ink(TextDesignGlLayer layer) {
    Bitmap bitmap = Bitmap.createBitmap(OUTPUT.width(), OUTPUT.height(), Bitmap.Config.ARGB_8888);
    // The returned bitmap replaces the local one, so the scan reads whatever renderToBitmap handed
    // back.
    bitmap = layer.renderToBitmap(bitmap, OUTPUT, OUTPUT, Transformation.permanent());
    double sumX = 0;
    int count = 0;
    for (int y = 0; y < bitmap.getHeight(); y++) {
      for (int x = 0; x < bitmap.getWidth(); x++) {
        int pixel = bitmap.getPixel(x, y);
        // The bitmap starts fully transparent, so any non-zero alpha is the layer's ink.
        if (Color.alpha(pixel) > 0) {
          sumX += x;
          count++;
        }
      }
    }
    // A mean of -1 marks an empty render. The count is stored as a double to share the array.
    return new double[]{count == 0 ? -1 : sumX / count, count};
  }

  @Test
  public void drawsAtTheStickerPositionAndFollowsTheImageFlip() {
    PESDK.init(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler();
    AssetConfig assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    // Registration fills the asset map that the next line reads the design from.
    EditorAssets.register(stateHandler);
    TextDesign textDesign = assetConfig.getAssetMap(TextDesign.class).get("imgly_text_design_blocks");
    TextDesignLayerSettings settings = new TextDesignLayerSettings(textDesign);
    settings.setText("Summer light");
    settings.setPosition(0.25, 0.5, 0f, 0.5);
    TextDesignGlLayer layer = new TextDesignGlLayer(stateHandler, settings);
    // Attached as the preview would attach it, before any rendering.
    layer.onAttached();

    // Half the smaller side wide, centred at a quarter of the width.
    double[] plain = ink(layer);
    assertTrue(plain[1] > 0);
    // Expected mean x is 0.25 × 400 = 100, allowing 15 px because the ink of the letters is not
    // symmetric.
    assertEquals(100, plain[0], 15);

    // The image flip reaches the layer through its event accessor and mirrors it over the image.
    stateHandler.getStateModel(TransformSettings.class).setHorizontalFlipped(true);
    double[] flipped = ink(layer);
    // A mirrored mean is 400 minus the plain mean, within 2 px. The count may differ by up to 5 %.
    assertEquals(OUTPUT.width() - plain[0], flipped[0], 2);
    assertEquals(plain[1], flipped[1], plain[1] * 0.05);
  }
}
