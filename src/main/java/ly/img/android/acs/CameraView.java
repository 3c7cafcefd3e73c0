package ly.img.android.acs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import ly.img.android.acs.opengl.renderer.PreviewRenderer;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Shows the preview of a device camera: it hosts a {@link PreviewRenderer}, which draws the camera
 * frames with OpenGL, one frame for each frame of the camera.
 * <p>
 * Its context must belong to an editor, see {@link StateHandler#findInViewContext(Context)}.
 */
@SuppressLint("ViewConstructor")
public class CameraView extends GLSurfaceView implements PreviewRenderer.RendererCallback {

	@NonNull
	private final PreviewRenderer renderer;
	@Nullable
	private Camera camera;
	private boolean isPreviewStarted = false;

	public CameraView(@NonNull Context context) {
		super(context);
		renderer = new PreviewRenderer(this, StateHandler.findInViewContext(context));
		setEGLContextClientVersion(2);
		setRenderer(renderer);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * Shows the preview of the camera, which this view releases when it is detached.
	 *
	 * @param camera the opened camera, or null if there is none.
	 */
	@MainThread
	public void setCamera(@Nullable Camera camera) {
		this.camera = camera;
		startPreview();
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		startPreview();
	}

	/**
	 * Starts the preview once, on the GL thread, as soon as the camera has a preview size and the
	 * view has its size.
	 */
	@MainThread
	private void startPreview() {
		final Camera camera = this.camera;
		final int width = getWidth();
		final int height = getHeight();
		if (!isPreviewStarted && camera != null && camera.getPreviewSize() != null && width > 0 && height > 0) {
			isPreviewStarted = true;
			queueEvent(new Runnable() {
				@Override
				public void run() {
					renderer.onStartPreview(camera, false, width, height);
					onStartPreviewFinished();
				}
			});
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
		renderer.release();
		isPreviewStarted = false;
		super.onDetachedFromWindow();
	}

	@Override
	public void onRendererInitialized() {
		// The preview starts with the camera, see setCamera.
	}

	@WorkerThread
	@Override
	public void onSurfaceChanged(int width, int height) {
		requestRender();
	}

	/**
	 * Asks for the first frame of the started preview.
	 */
	@WorkerThread
	@Override
	public void onStartPreviewFinished() {
		requestRender();
	}
}
