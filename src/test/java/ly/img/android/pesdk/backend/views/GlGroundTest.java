/*
 * Starts the full editor activity on its test photo and checks its GlGround preview. The tests
 * cover the preview operations it sets up, the watermark layer, which pass a settings change marks
 * dirty, how the image fits the part of the view left free by tool panels, and the focus guide
 * over the preview. Frames are driven by calling render directly, and pixels are read from a
 * software draw of the whole window. The GL thread's render request is read and reset through
 * reflection.
 */
package ly.img.android.pesdk.backend.views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.altedor.picsa.EditorActivity;
import com.altedor.picsa.EditorActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ly.img.android.pesdk.backend.layer.WatermarkGlLayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.preview.GlAdjustOperation;
import ly.img.android.pesdk.backend.operator.preview.GlClarityOperation;
import ly.img.android.pesdk.backend.operator.preview.GlFilterOperation;
import ly.img.android.pesdk.backend.operator.preview.GlFocusOperation;
import ly.img.android.pesdk.backend.operator.preview.GlLayerOperation;
import ly.img.android.pesdk.backend.operator.preview.GlLoadOperation;
import ly.img.android.pesdk.backend.operator.preview.GlOperation;
import ly.img.android.pesdk.backend.operator.preview.GlSharpnessOperation;
import photo.editor.after.film.filter.rnienlight.picsa.analog.R;

@RunWith(RobolectricTestRunner.class)
public class GlGroundTest {

    /**
     * Starts the editor on its 40 x 30 test photo and returns its preview.
     */
    private static GlGround startEditor() throws Exception {
        // The preview is taken as the last child of the editor stage.
        ViewGroup stage = EditorActivityTest.startEditor().findViewById(R.id.editorStage);
        return (GlGround) stage.getChildAt(stage.getChildCount() - 1);
    }

    private static boolean isFrameRequested(GlGround ground) {
        // Reads the pending-render flag of the GL thread held by GlGround.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(ground, "mGLThread"), "mRequestRender");
    }

    private static void clearFrameRequest(GlGround ground) {
        // Resetting the flag lets a later check see only the requests made after this point.
        ReflectionHelpers.setField(ReflectionHelpers.getField(ground, "mGLThread"), "mRequestRender", false);
    }

    @Test
    public void photoOpensPreviewWithPassesAndWatermark() throws Exception {
        GlGround ground = startEditor();
        assertTrue(ground.isAttachedToWindow());
        Class<?>[] passes = {GlLoadOperation.class, GlAdjustOperation.class, GlClarityOperation.class,
                GlSharpnessOperation.class, GlFilterOperation.class, GlFocusOperation.class, GlLayerOperation.class};
        // Each of these preview passes has to be bound to the operator.
        for (Class<?> pass : passes) {
            //noinspection unchecked
            assertNotNull(ground.glOperator.getOperation((Class<? extends GlOperation>) pass));
        }
        List<LayerI> layers = ground.glOperator.getOperation(GlLayerOperation.class).getLayers();
        // The watermark is the last entry of the layer pass's layers.
        assertTrue(layers.get(layers.size() - 1) instanceof WatermarkGlLayer);

        // A frame as the GL thread draws it; GL draws nothing here.
        ground.glOperator.render(null, false);
        // After a frame the filter pass is clean, so any dirty flag seen later comes from the
        // change below.
        assertFalse(ground.glOperator.getOperation(GlFilterOperation.class).isDirty());
        clearFrameRequest(ground);

        ((EditorActivity) ground.getContext()).getStateHandler().getSettingsModel(FilterSettings.class).setIntensity(0.5f);
        // Changing the filter intensity marks only the filter pass dirty, not the adjust pass, and
        // asks the GL thread for a new frame.
        assertTrue(ground.glOperator.getOperation(GlFilterOperation.class).isDirty());
        assertFalse(ground.glOperator.getOperation(GlAdjustOperation.class).isDirty());
        assertTrue(isFrameRequested(ground));
    }

    @Test
    public void imageFitsTheFreePartOfTheView() throws Exception {
        GlGround ground = startEditor();
        EditorShowState showState = ((EditorActivity) ground.getContext()).getStateHandler().getStateModel(EditorShowState.class);
        // The photo is 40 x 30; mapping its rect through the show-state transformation gives where
        // it lands in the view.
        RectF image = new RectF(0, 0, 40, 30);
        showState.getTransformation().mapRect(image);
        // With nothing covering the view, the image spans the full width and is centred
        // vertically.
        assertEquals(ground.getWidth(), image.width(), 0.01f);
        assertEquals(ground.getHeight() / 2f, image.centerY(), 0.01f);

        // Tool panels cover the view from 24 px below its top: the image fits the 24 px above.
        int[] location = new int[2];
        ground.getLocationOnScreen(location);
        // The overlap is a screen y, so the view's own top is added to place it 24 px below that
        // top.
        showState.setStageOverlapping(location[1] + 24);
        // The new fit is applied on the main looper, so the looper is idled before the
        // transformation is read again.
        shadowOf(getMainLooper()).idle();
        image.set(0, 0, 40, 30);
        showState.getTransformation().mapRect(image);
        // Fitting 30 px of height into 24 gives a scale of 0.8, so 40 x 30 becomes 32 x 24, flush
        // with the top and centred at half the width minus 16.
        assertEquals(ground.getWidth() / 2f - 16, image.left, 0.01f);
        assertEquals(0, image.top, 0.01f);
        assertEquals(32, image.width(), 0.01f);
        assertEquals(24, image.height(), 0.01f);
    }

    /**
     * @return the red of the window's pixels in the row at the image's middle, from the image's
     * centre to the right by the given parts of the image height.
     */
    private static int[] windowRedRightOfTheImageCentre(GlGround ground, float... heights) {
        // The window's decor view is drawn into the bitmap, so whatever the window draws over the
        // preview is captured as well.
        View window = ((EditorActivity) ground.getContext()).getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        EditorShowState showState = ((EditorActivity) ground.getContext()).getStateHandler().getStateModel(EditorShowState.class);
        RectF image = new RectF(0, 0, 40, 30);
        showState.getTransformation().mapRect(image);
        int[] location = new int[2];
        // The mapped image coordinates are relative to GlGround, so its position in the window is
        // added before sampling.
        ground.getLocationInWindow(location);
        int[] red = new int[heights.length];
        for (int i = 0; i < heights.length; i++) {
            // Each sample lies centreX plus heights[i] times the image height to the right, in the
            // row at centreY; for example, 0.5 moves half the image height right of the centre.
            red[i] = Color.red(screenshot.getPixel(location[0] + Math.round(image.centerX() + heights[i] * image.height()),
                    location[1] + Math.round(image.centerY())));
        }
        return red;
    }

    @Test
    public void theSelectedFocusLayerShowsItsGuideOverThePreview() throws Exception {
        GlGround ground = startEditor();
        StateHandler stateHandler = ((EditorActivity) ground.getContext()).getStateHandler();
        FocusSettings focus = stateHandler.getSettingsModel(FocusSettings.class);
        focus.setMode(FocusSettings.Mode.RADIAL);
        LayerListSettings layerList = stateHandler.getSettingsModel(LayerListSettings.class);
        layerList.addLayer(focus);
        // White circles of a quarter and half the image height round its centre, over the blue photo.
        layerList.setSelected(focus);
        // At the centre the blue photo has a red of 0; at a quarter and at half the image height
        // to the right, the white circles push red above 200.
        int[] red = windowRedRightOfTheImageCentre(ground, 0, 0.25f, 0.5f);
        assertEquals(0, red[0]);
        assertTrue(red[1] > 200 && red[2] > 200);

        layerList.setSelected(null);
        // Deselecting the layer hides the guide, and all three samples fall back to the photo's
        // red of 0.
        assertArrayEquals(new int[]{0, 0, 0}, windowRedRightOfTheImageCentre(ground, 0, 0.25f, 0.5f));
    }
}
