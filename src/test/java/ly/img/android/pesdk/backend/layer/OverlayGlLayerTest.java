/*
 * Runs inside an EditorActivity started by EditorActivityTest. It takes the last child of the
 * editor stage as the preview view and reads its mGLThread and glOperator fields by reflection.
 * Adding OverlaySettings to the layer list must put its OverlayGlLayer second to last in
 * GlLayerOperation's layers, right under the WatermarkGlLayer. Each overlay setter and revertState
 * must raise the GL thread's mRequestRender flag. The test also checks that a parcel written
 * without the overlay feature is empty and restores defaults, and that revertState brings back the
 * saved values.
 */
package ly.img.android.pesdk.backend.layer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.view.ViewGroup;

import com.altedor.picsa.EditorActivity;
import com.altedor.picsa.EditorActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.preview.GlLayerOperation;
import ly.img.android.pesdk.backend.operator.preview.GlOperator;
import photo.editor.after.film.filter.rnienlight.picsa.analog.R;

@RunWith(RobolectricTestRunner.class)
public class OverlayGlLayerTest {

    @Test
    public void overlayChangesReachTheLayerInThePreviewAndRevert() throws Exception {
        EditorActivity activity = EditorActivityTest.startEditor();
        ViewGroup stage = activity.findViewById(R.id.editorStage);
        // The last child of the stage is expected to be the preview view. Its fields are read by
        // name, so renaming them breaks this test.
        Object ground = stage.getChildAt(stage.getChildCount() - 1);
        Object glThread = ReflectionHelpers.getField(ground, "mGLThread");
        GlOperator glOperator = ReflectionHelpers.getField(ground, "glOperator");
        StateHandler stateHandler = activity.getStateHandler();

        OverlaySettings overlay = stateHandler.getSettingsModel(OverlaySettings.class);
        // Saved before any change, so reverting later must restore NONE_BACKDROP, NORMAL and 0.5.
        Settings.SaveState saved = overlay.createSaveState();
        stateHandler.getStateModel(LayerListSettings.class).addLayer(overlay);
        List<LayerI> layers = glOperator.getOperation(GlLayerOperation.class).getLayers();
        assertTrue(overlay.getLayer() instanceof OverlayGlLayer);
        // The overlay layer must sit right below the last layer, which must be the watermark.
        assertSame(overlay.getLayer(), layers.get(layers.size() - 2));
        assertTrue(layers.get(layers.size() - 1) instanceof WatermarkGlLayer);

        OverlayAsset asset = new OverlayAsset("test_overlay", ImageSource.create(android.R.drawable.bottom_bar), BlendMode.SCREEN, 1f);
        assertAsksForFrame(glThread, () -> overlay.setOverlayAsset(asset));
        assertAsksForFrame(glThread, () -> overlay.setBlendMode(BlendMode.MULTIPLY));
        assertAsksForFrame(glThread, () -> overlay.setIntensity(1.5f));
        // The 1.5 set above reads back as 1, so intensities above 1 end at 1.
        assertEquals(1f, overlay.getIntensity(), 0f);

        // Without the overlay feature the parcel holds none of the overlay values.
        Parcel parcel = Parcel.obtain();
        overlay.writeToParcel(parcel, 0);
        // A data size of 0 means no overlay value was written at all.
        assertEquals(0, parcel.dataSize());
        parcel.setDataPosition(0);
        OverlaySettings restored = OverlaySettings.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertSame(OverlayAsset.NONE_BACKDROP, restored.getOverlayAsset());
        assertSame(BlendMode.NORMAL, restored.getBlendMode());
        // The restored settings hold the same defaults that the saved state holds.
        assertEquals(0.5f, restored.getIntensity(), 0f);

        // The revert must also request a frame, not only the setters.
        assertAsksForFrame(glThread, () -> overlay.revertState(saved));
        assertSame(OverlayAsset.NONE_BACKDROP, overlay.getOverlayAsset());
        assertSame(BlendMode.NORMAL, overlay.getBlendMode());
        assertEquals(0.5f, overlay.getIntensity(), 0f);
    }

    /**
     * Runs the change once the last frame request of the layer is handled, and checks that it asks
     * the preview's GL thread for a frame.
     */
    private static void assertAsksForFrame(Object glThread, Runnable change) {
        // Drains the main looper first so earlier pending work runs before the flag is cleared.
        // Otherwise a leftover request could set it and the check would pass without the change.
        shadowOf(getMainLooper()).idle();
        // Clears the flag so that only the change can set it again.
        ReflectionHelpers.setField(glThread, "mRequestRender", false);
        change.run();
        assertTrue((boolean) ReflectionHelpers.getField(glThread, "mRequestRender"));
    }
}
