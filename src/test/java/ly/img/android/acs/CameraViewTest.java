/*
 * Starts the editor from the launcher without a photo, on a shadow back camera, and follows the
 * preview path. The camera view is the last child of the editor stage and the device is
 * previewing. A frame arriving in the camera texture requests a render, and drawing that frame on
 * the GL thread clears the dirty flags of the camera operations. Removing the view releases the
 * device, and close finishes the activity. Private fields are reached by name through
 * ReflectionHelpers.
 */
package ly.img.android.acs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.altedor.picsa.EditorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ly.img.android.acs.opengl.renderer.PreviewRenderer;
import ly.img.android.acs.opengl.textures.GlCameraTexture;
import ly.img.android.pesdk.backend.operator.preview.GlCameraDrawOperation;
import ly.img.android.pesdk.backend.operator.preview.GlCameraInputCorrectionOperation;
import ly.img.android.pesdk.backend.operator.preview.GlOperator;
import photo.editor.after.film.filter.rnienlight.picsa.analog.R;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class CameraViewTest {

    @After
    public void tearDown() {
        // Added camera info is static shadow state; clearing it keeps later tests from seeing this
        // camera.
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Runs the task on the GL thread of the view, after the tasks queued before it.
     */
    private static void runOnGlThread(CameraView view, Runnable task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(() -> {
            task.run();
            done.countDown();
        });
        // Fails the test if the GL thread has not run the task within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void launcherWithoutPhotoShowsTheCameraPreview() throws Exception {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        info.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        // One back camera with id 0 and orientation 90.
        ShadowCamera.addCameraInfo(0, info);

        // Without data the editor opens the camera, and save is not shown.
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertFalse(activity.findViewById(R.id.saveButton).isShown());
        ViewGroup stage = activity.findViewById(R.id.editorStage);
        CameraView view = (CameraView) stage.getChildAt(stage.getChildCount() - 1);
        PreviewRenderer renderer = ReflectionHelpers.getField(view, "renderer");
        // An empty task just waits until the GL thread has run what was queued during setup.
        runOnGlThread(view, () -> { });

        Camera camera = ReflectionHelpers.getField(view, "camera");
        android.hardware.Camera device = ReflectionHelpers.getField(camera, "camera");
        assertTrue(shadowOf(device).isPreviewing());

        GlOperator glOperator = ReflectionHelpers.getField(renderer, "glOperator");
        GlCameraDrawOperation draw = glOperator.getOperation(GlCameraDrawOperation.class);
        assertTrue(draw.isDirty());
        Object glThread = ReflectionHelpers.getField(view, "mGLThread");
        // Cleared so that the check below shows the frame alone requested the render.
        ReflectionHelpers.setField(glThread, "mRequestRender", false);

        // The camera puts a frame into the texture; the view asks for it to be drawn.
        GlCameraTexture texture = ReflectionHelpers.getField(renderer, "previewTexture");
        texture.onFrameAvailable(null);
        assertTrue((boolean) ReflectionHelpers.getField(glThread, "mRequestRender"));
        // Drawing the frame clears the dirty flags of both camera operations.
        runOnGlThread(view, renderer::onDrawFrame);
        assertFalse(draw.isDirty());
        assertFalse(glOperator.getOperation(GlCameraInputCorrectionOperation.class).isDirty());

        stage.removeView(view);
        // Removing the view from the stage releases the camera device.
        assertTrue(shadowOf(device).isReleased());

        activity.findViewById(R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
