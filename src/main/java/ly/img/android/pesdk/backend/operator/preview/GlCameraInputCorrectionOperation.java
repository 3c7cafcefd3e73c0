package ly.img.android.pesdk.backend.operator.preview;

import androidx.annotation.NonNull;

/**
 * The first pass of the camera preview: it reads the external camera texture into a 2D texture,
 * turning the camera's bottom-up rows into the top-down rows of the other passes.
 */
public class GlCameraInputCorrectionOperation extends GlOperation {

  private static final String FRAGMENT_SHADER = ""
      + "#extension GL_OES_EGL_image_external : require\n"
      + "precision mediump float;\n"
      + "uniform samplerExternalOES u_image;\n"
      + "varying vec2 v_texCoord;\n"
      + "void main() {\n"
      + "    gl_FragColor = texture2D(u_image, vec2(v_texCoord.x, 1.0 - v_texCoord.y));\n"
      + "}\n";

  @NonNull
  @Override
  protected String getFragmentShader() {
    return FRAGMENT_SHADER;
  }
}
