package ly.img.android.acs;

import android.graphics.SurfaceTexture;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * A device camera: wraps {@link android.hardware.Camera} and streams its preview into a
 * SurfaceTexture.
 */
@SuppressWarnings("deprecation")
public class Camera {

	/**
	 * A size in pixels.
	 */
	public static class Size {
		public final int width;
		public final int height;

		public Size(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	private final android.hardware.Camera camera;
	private final android.hardware.Camera.CameraInfo info;

	private Camera(@NonNull android.hardware.Camera camera, @NonNull android.hardware.Camera.CameraInfo info) {
		this.camera = camera;
		this.info = info;
	}

	/**
	 * Opens the first back-facing camera.
	 *
	 * @return the camera, or null if the device has no back camera.
	 */
	@Nullable
	public static Camera open() {
		for (int id = 0; id < android.hardware.Camera.getNumberOfCameras(); id++) {
			android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
			android.hardware.Camera.getCameraInfo(id, info);
			if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
				return new Camera(android.hardware.Camera.open(id), info);
			}
		}
		return null;
	}

	/**
	 * @return the clockwise rotation of the sensor image in degrees: 0, 90, 180 or 270.
	 */
	public int getCameraOrientation() {
		return info.orientation;
	}

	public boolean isFront() {
		return info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
	}

	/**
	 * @return the size of the preview frames, or null if the camera reports none.
	 */
	@Nullable
	public Size getPreviewSize() {
		android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
		return size != null ? new Size(size.width, size.height) : null;
	}

	/**
	 * Streams the preview into the surface texture and starts the preview.
	 */
	public void setSurface(@NonNull SurfaceTexture surfaceTexture) {
		try {
			camera.setPreviewTexture(surfaceTexture);
			camera.startPreview();
		} catch (IOException e) {
			Log.e("Camera", "Can't set the preview surface.", e);
		}
	}

	/**
	 * Stops the preview and frees the camera. This object can't be used afterwards.
	 */
	public void release() {
		camera.stopPreview();
		camera.release();
	}
}
