/*
 * A Robolectric test that opens a camera through ly.img.android.acs.Camera and binds it to a
 * GlCameraTexture. Camera.open yields null while ShadowCamera knows no camera. After a back camera
 * with orientation 90 is registered, the opened camera reports those values, and the texture takes
 * the preview size as its width and height. tearDown clears the registered camera info so the next
 * test starts with no camera.
 */
package ly.img.android.acs.opengl.textures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import ly.img.android.acs.Camera;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class GlCameraTextureTest {

  @After
  public void tearDown() {
    ShadowCamera.clearCameraInfo();
  }

  @Test
  public void backCameraPreviewFeedsTheTexture() {
    // No ShadowCamera.addCameraInfo has run yet, so no camera exists and open returns null.
    assertNull(Camera.open());

    android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
    info.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
    info.orientation = 90;
    ShadowCamera.addCameraInfo(0, info);
    Camera camera = Camera.open();
    assertNotNull(camera);
    assertFalse(camera.isFront());
    assertEquals(90, camera.getCameraOrientation());

    GlCameraTexture texture = new GlCameraTexture();
    // The callback does nothing, because the texture size is read directly after binding.
    texture.bindCamera(camera, glCameraTexture -> { });
    Camera.Size size = camera.getPreviewSize();
    // Width and height are compared against the camera's own preview size, not against fixed
    // numbers.
    assertEquals(size.width, texture.getTextureWidth());
    assertEquals(size.height, texture.getTextureHeight());
    texture.release();
    camera.release();
  }
}
