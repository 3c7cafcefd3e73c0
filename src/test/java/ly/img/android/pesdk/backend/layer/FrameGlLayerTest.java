/*
 * Tests FrameGlLayer, obtained from the FrameSettings of a fresh StateHandler and attached as the
 * preview does. renderOnWhite draws the layer over a 100 x 100 white bitmap, so any non-white
 * pixel is frame. The first test changes frame scale and opacity in the settings and checks how
 * far the border reaches and how strongly it blends. The second test checks the rects from
 * getFrameRects. With no frame config there are none; with the patch frame there are four edge
 * strips; a fixed relative scale overrides the settings scale. All four patches use the same grey
 * image.
 */
package ly.img.android.pesdk.backend.layer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
public class FrameGlLayerTest {

    /**
     * An opaque grey image of the platform.
     */
    private static final ImageSource PATCH = ImageSource.create(android.R.drawable.bottom_bar);
    /**
     * The same image is passed for all four patches, so every edge looks alike and only geometry
     * matters.
     */
    private static final CustomPatchFrameAsset PATCHES = new CustomPatchFrameAsset(PATCH, PATCH, PATCH, PATCH);

    private FrameSettings frameSettings;
    private FrameGlLayer layer;

    @Before
    public void setUp() {
        PESDK.init(RuntimeEnvironment.getApplication());
        frameSettings = new StateHandler().getSettingsModel(FrameSettings.class);
        // The cast throws ClassCastException if the frame settings ever hand out another layer
        // type.
        layer = (FrameGlLayer) frameSettings.getLayer();
        // As the preview attaches it.
        layer.onAttached();
    }

    private Bitmap renderOnWhite() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Rect output = new Rect(0, 0, 100, 100);
        // Passes the same full 100 x 100 rect for both rect arguments, so the whole bitmap is
        // rendered.
        return layer.renderToBitmap(bitmap, output, output, null);
    }

    @Test
    public void frameScaleAndOpacityReachTheLayer() {
        frameSettings.setFrameConfig(new FrameAsset("test_frame", PATCHES));
        Bitmap thin = renderOnWhite();
        // The default thickness is 10 px, the same 0.1 of the shorter side seen in the rect test.
        // So y 5 lies in the top strip and y 15 lies below it.
        assertNotEquals(Color.WHITE, thin.getPixel(50, 5));
        assertEquals(Color.WHITE, thin.getPixel(50, 15));

        // 0.2 of the shorter side 100 gives 20 px: y 15 is now covered and y 25 is not.
        frameSettings.setFrameScale(0.2f);
        Bitmap opaque = renderOnWhite();
        assertNotEquals(Color.WHITE, opaque.getPixel(50, 15));
        assertEquals(Color.WHITE, opaque.getPixel(50, 25));

        frameSettings.setFrameOpacity(0.5f);
        Bitmap half = renderOnWhite();
        // Half opacity over white blends red to (255 + opaque red) / 2, with 2 units allowed for
        // rounding.
        assertEquals((255 + Color.red(opaque.getPixel(50, 15))) / 2f, Color.red(half.getPixel(50, 15)), 2f);
    }

    @Test
    public void patchesLieAlongTheEdgesAsThickAsTheScaleOfTheShorterSide() {
        Rect image = new Rect(0, 0, 200, 100);
        // No frame config has been set yet, so there are no rects at all.
        assertEquals(0, layer.getFrameRects(image).length);

        frameSettings.setFrameConfig(new FrameAsset("test_frame", PATCHES));
        // For 200 x 100, the shorter side 100 at the default scale gives 10 px. Top and bottom
        // span the full width, while right and left only fill the gap 10..90 between them. The
        // order is top, right, bottom, left.
        assertArrayEquals(new RectF[]{
                new RectF(0, 0, 200, 10),
                new RectF(190, 10, 200, 90),
                new RectF(0, 90, 200, 100),
                new RectF(0, 10, 10, 90)
        }, layer.getFrameRects(image));

        // A fixed relative scale wins over the frame scale of the settings.
        frameSettings.setFrameConfig(new FrameAsset("test_frame_fixed", PATCHES, 0.25f, true));
        // The fixed 0.25 of the shorter side 100 makes the top strip 25 px thick.
        assertEquals(new RectF(0, 0, 200, 25), layer.getFrameRects(image)[0]);
    }
}
