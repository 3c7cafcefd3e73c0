/*
 * Wraps an external OES GL texture that the camera fills through a SurfaceTexture. bindCamera
 * attaches the GL texture, stores the listener and preview size, creates the SurfaceTexture on
 * first use and hands it to the camera. Camera frame callbacks are passed on to the listener, and
 * updateTexture latches the newest image. onRelease unhooks and frees the SurfaceTexture.
 */
package ly.img.android.acs.opengl.textures;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.util.Log;

import androidx.annotation.NonNull;

import ly.img.android.acs.Camera;
import ly.img.android.opengl.textures.GlTexture;

public class GlCameraTexture extends GlTexture implements SurfaceTexture.OnFrameAvailableListener {

	private SurfaceTexture surfaceTexture;
	/**
	 * Both stay 0 until bindCamera finds a preview size.
	 */
	private int textureWidth = 0;
	private int textureHeight = 0;

	public GlCameraTexture() {
		super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
	}

	private OnFrameAvailableListener onFrameAvailableListener;

	synchronized public void bindCamera(@NonNull Camera camera, OnFrameAvailableListener onFrameAvailableListener) {
		// attach must come first, because textureHandle stays 0 when no GL texture could be
		// created.
		attach();
		this.onFrameAvailableListener = onFrameAvailableListener;
		if (this.textureHandle != 0) {
			Camera.Size previewSize = camera.getPreviewSize();
			if(previewSize != null) {
				textureWidth = previewSize.width;
				textureHeight = previewSize.height;

				// Created only once per texture, so a rebind to another camera reuses the same
				// SurfaceTexture.
				if(surfaceTexture == null) {
					surfaceTexture = new SurfaceTexture(this.textureHandle);
					surfaceTexture.setOnFrameAvailableListener(this);
				}

				// Applies the filtering and wrap settings again to the bound texture.
				setBehave(downScaleFiltering, upScaleFiltering, horizontalWrap, verticalWrap);
				camera.setSurface(surfaceTexture);
			} else {
				Log.e("Texture", "Camera provides no preview size.");
			}
		} else {
			Log.e("Texture", "Error binding camera texture.");
		}
	}

	@Override
	public boolean isExternalTexture() {
		return true;
	}

	@Override
	public int getTextureHeight() {
		return textureHeight;
	}

	@Override
	public int getTextureWidth() {
		return textureWidth;
	}

	/**
	 * Does nothing before a successful bindCamera.
	 */
	public void updateTexture() {
		if(surfaceTexture != null) {
			surfaceTexture.updateTexImage();
			textureChanged();
		}
	}

	public void getTransformMatrix(float[] matrix) {
		if(surfaceTexture != null) {
			surfaceTexture.getTransformMatrix(matrix);
		}
	}

	@Override
	protected void onRelease() {
		super.onRelease();

		if(surfaceTexture != null) {
			// The listener is removed before release so no frame callback reaches a released
			// texture.
			surfaceTexture.setOnFrameAvailableListener(null);
			surfaceTexture.release();
			surfaceTexture = null;
		}
	}

	@Override
	synchronized public void onFrameAvailable(SurfaceTexture surfaceTexture) {
		// The listener cannot be null here, since bindCamera stores it before it registers this
		// callback.
		onFrameAvailableListener.onFrameAvailable(this);
	}

	@Override
	public void onAttach(int textureHandle) {
		setBehave(downScaleFiltering, upScaleFiltering, horizontalWrap, verticalWrap);
	}

	public interface OnFrameAvailableListener {
		/**
		 * Called when a new frame is available from the camera. Use this to trigger a new render.
		 */
		void onFrameAvailable(GlCameraTexture glCameraTexture);
	}
}
