package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlTexture;

/**
 * The last pass of the camera preview: it clears the screen and draws the image over all of it.
 */
public class GlCameraDrawOperation extends GlOperation {

  @NonNull
  @Override
  protected String getFragmentShader() {
    return GlProgramShapeDraw.FRAGMENT_SHADER;
  }

  @WorkerThread
  @Override
  protected void drawToScreen(@NonNull GlTexture input) {
    // The renderer sets the clear colour but does not clear.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    super.drawToScreen(input);
  }
}
