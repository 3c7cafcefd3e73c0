package ly.img.android.pesdk.backend.operator.preview;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;

/**
 * The first pass of the editor preview: it puts the preview image of the loaded photo into a
 * texture.
 */
public class GlLoadOperation extends GlOperation {

  /**
   * The image waiting to be uploaded on the GL thread, or null.
   */
  @Nullable
  private volatile Bitmap bitmap;
  private GlImageTexture imageTexture;

  /**
   * Takes the preview image of the loaded photo, to be uploaded with the next frame.
   */
  @AnyThread
  void onSetBitmap(@NonNull EditorLoadSettings loadSettings, @NonNull EditorShowState showState) {
    bitmap = loadSettings.getPreviewImage();
    flagAsDirty();
  }

  @NonNull
  @Override
  protected String getFragmentShader() {
    return GlProgramShapeDraw.FRAGMENT_SHADER;
  }

  /**
   * Uploads a new image if there is one and draws the image texture as the pass's result; the
   * input is not read.
   *
   * @return the result, or null while there is no image.
   */
  @WorkerThread
  @Nullable
  @Override
  GlTexture render(@Nullable GlTexture input, boolean inputChanged, boolean toScreen) {
    if (imageTexture == null) {
      imageTexture = new GlImageTexture();
      imageTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }
    Bitmap bitmap = this.bitmap;
    if (bitmap != null) {
      this.bitmap = null;
      imageTexture.setBitmap(bitmap);
    }
    return super.render(imageTexture.getTextureWidth() != 0 ? imageTexture : null, inputChanged, toScreen);
  }
}
