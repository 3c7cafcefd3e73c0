/*
 * Shows the camera preview by drawing camera frames through a GL operator chain. onStartPreview
 * runs on a worker thread and comes first: it builds the rotation and mirror matrix, binds a
 * GlCameraTexture to the camera with this renderer as its frame listener, and creates the
 * GlOperator once. Each camera frame calls onFrameAvailable, which raises updateSurface and asks
 * the host for a render. The next onDrawFrame then latches that frame, clears the screen and
 * renders the texture through the operator. onSurfaceChanged sets the viewport and the projection
 * from the stage aspect ratio.
 */
package ly.img.android.acs.opengl.renderer;

import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import javax.microedition.khronos.egl.EGLConfig;

import ly.img.android.acs.Camera;
import ly.img.android.acs.opengl.textures.GlCameraTexture;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.opengl.renderer.GlRenderer;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.CameraSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.preview.GlCameraDrawOperation;
import ly.img.android.pesdk.backend.operator.preview.GlCameraInputCorrectionOperation;
import ly.img.android.pesdk.backend.operator.preview.GlFilterOperation;
import ly.img.android.pesdk.backend.operator.preview.GlOperator;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Processes preview rendering and updating the screen
 */
public final class PreviewRenderer extends GlRenderer implements GlCameraTexture.OnFrameAvailableListener {

	/**
	 * Callback for rendering events.
	 */
	public interface RendererCallback {
		/**
		 * Called on the main thread when the render surface has been created and the renderer is ready to render.
		 */
		void onRendererInitialized();

		/**
		 * Called after the size of the render surface changed. Use this to trigger a new render.
		 */
		void onSurfaceChanged(int width, int height);

		/**
		 * Called when a new frame is available from the camera and ready to be rendered.
		 * Use this to trigger a new render, usually a call to {@link #onDrawFrame()}.
		 */
		void requestRender();

		/**
		 * Called when the camera preview has started to be shown.
		 */
		void onStartPreviewFinished();
	}

	//region Private matrices
	private final float[] matrix = new float[16];
	private final float[] vMatrix = new float[16];
	/**
	 * Holds the SurfaceTexture transform, copied on each frame that onDrawFrame latches;
	 * resetMatrix sets it back to identity.
	 */
	private final float[] stMatrix = new float[16];
	private final float[] mvpMatrix = new float[16];
	/**
	 * Filled by Matrix.frustumM in onSurfaceChanged.
	 */
	private final float[] projMatrix = new float[16];
	//endregion
	private final RendererCallback rendererCallback;
	private StateHandler stateHandler;
	/**
	 * Volatile because the camera callback thread sets it to true while the GL thread reads it and
	 * clears it.
	 */
	private volatile boolean updateSurface = false;
	private GlTexture previewTexture;
	private float[] backgroundColor;
	private GlOperator glOperator;
	private float cameraRatio = 1;

	/**
	 * Float.MIN_VALUE means no ratio yet, so only the first onSurfaceChanged sets it; later size
	 * changes keep the first ratio.
	 */
	private float stageRatio = Float.MIN_VALUE;

	public PreviewRenderer(RendererCallback rendererCallback, StateHandler stateHandler) {
		this.stateHandler = stateHandler;
		CameraSettings cameraSettings = stateHandler.getStateModel(CameraSettings.class);

		backgroundColor = cameraSettings.getBackgroundColor();
		this.rendererCallback = rendererCallback;
	}

	/**
	 * The 180° z rotation plus the x mirror leaves matrix as a vertical flip; the camera sits at
	 * z=5, looks at the origin and has y pointing up.
	 */
	private void resetMatrix() {
		Matrix.setIdentityM(stMatrix, 0);
		Matrix.setIdentityM(matrix, 0);
		Matrix.rotateM(matrix, 0, 180f, 0, 0, 1);
		Matrix.scaleM(matrix, 0, -1f, 1f, 1f);
		Matrix.setLookAtM(vMatrix, 0,
				0f, 0f, 5f,
				0f, 0f, 0f,
				0f, 1f, 0f);
	}

	@Override
	public synchronized void onDrawFrame() {
		// Reads the field once, so the null check and the render use the same texture.
		GlTexture texture = previewTexture;
		// updateTexImage must run on the thread that owns the GL context, so the frame is only
		// latched here, once per frame signal.
		if(updateSurface && texture instanceof GlCameraTexture) {
			GlCameraTexture glCameraTexture = (GlCameraTexture) previewTexture;
			glCameraTexture.updateTexture();
			glCameraTexture.getTransformMatrix(stMatrix);
			updateSurface = false;
		}

		GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);

		// Builds mvp = projection × view × model, the model being matrix.
		Matrix.multiplyMM(mvpMatrix, 0, vMatrix, 0, matrix, 0);
		Matrix.multiplyMM(mvpMatrix, 0, projMatrix, 0, mvpMatrix, 0);

		// Nothing is drawn until onStartPreview has created both the texture and the operator.
		if (glOperator != null && texture != null) {
			glOperator.render(texture, true);
		}
	}

	@Override
	synchronized public void onFrameAvailable(GlCameraTexture glCameraTexture) {
		updateSurface = true;
		rendererCallback.requestRender();
	}

	@WorkerThread
	public void onStartPreview(@NonNull Camera camera, boolean isSquareRequest, int stageWidth, int stageHeight) {
		// Examples: orientation 90 gives (90+270)%360 = 0, orientation 270 gives 180, and
		// orientation 0 gives 270.
		int rotation = (camera.getCameraOrientation() + 270) % 360;

		resetMatrix();
		// Overwrites the matrix that resetMatrix just set, so only its stMatrix and vMatrix resets
		// remain.
		Matrix.setIdentityM(matrix, 0);
		Matrix.rotateM(matrix, 0, -rotation, 0, 0, 1);
		// Front camera frames are flipped on y, except for square requests.
		if(camera.isFront() && !isSquareRequest) {
			Matrix.scaleM(matrix, 0, 1f, -1f, 1f);
		}

		Camera.Size cameraSize = camera.getPreviewSize();

		// Falls back to 1 when the camera reports no preview size; 1920×1080 gives 1.777….
		cameraRatio = 1;
		if(cameraSize != null) {
			cameraRatio = cameraSize.width / (float) cameraSize.height;
		}

		// The texture is reused across preview restarts, so its SurfaceTexture survives;
		// previewTexture must be a GlCameraTexture or null here.
		GlCameraTexture glCameraTexture = (GlCameraTexture) previewTexture;
		if(glCameraTexture == null) {
			glCameraTexture = new GlCameraTexture();
		}

		glCameraTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
		glCameraTexture.bindCamera(camera, this);
		previewTexture = glCameraTexture;

		// The operator is built once with the first stage size and kept on later starts.
		if (glOperator == null) {
			glOperator = new GlOperator(stateHandler, stageWidth, stageHeight);
			glOperator.setGlOperation(GlCameraInputCorrectionOperation.class, GlFilterOperation.class,
					GlCameraDrawOperation.class);
		}
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		GlObject.setDisplayViewPort(0, 0, width, height);
		// For example, 1080×1920 gives 0.5625.
		stageRatio = stageRatio == Float.MIN_VALUE ? width / (float) height : stageRatio;
		// The eye sits 5 units from the origin, so near 5 and far 7 put the z=0 plane on the near
		// plane; x spans ±stageRatio and y spans ±1.
		Matrix.frustumM(projMatrix, 0, -stageRatio, stageRatio, -1, 1, 5, 7f);

		if (rendererCallback != null) {
			rendererCallback.onSurfaceChanged(width, height);
		}
	}

	@Override
	public void onSurfaceCreated(EGLConfig config) {
		GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
		// Drops any frame signal left over from before the surface existed.
		synchronized(this) {
			updateSurface = false;
		}
		// The callback is posted to the main thread, as RendererCallback states.
		ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
			@Override
			public void run() {
				rendererCallback.onRendererInitialized();
			}
		});
	}

	/**
	 * Only drops the reference: onDrawFrame then skips rendering, and the next onStartPreview
	 * creates a new GlCameraTexture.
	 */
	public void release() {
		previewTexture = null;
	}
}
