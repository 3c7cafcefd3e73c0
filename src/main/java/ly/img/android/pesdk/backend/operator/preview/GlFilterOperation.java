/*
 * Builds a GL 4 x 4 matrix and an offset vector from the filter's 4 x 5 colour matrix on each
 * draw, and the fragment shader applies them to every pixel, clamps the result to 0..1 and blends
 * it with the source colour. GlOperation calls setUniforms after it binds the program and u_image,
 * so the uniforms set here apply to the draw in progress.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.FilterSettings;

/**
 * The filter of {@link FilterSettings}: its colour matrix, mixed with the input by the intensity.
 */
public class GlFilterOperation extends GlOperation {

  /**
   * Alpha goes through the matrix too, since the mat4 covers all four channels; an intensity of 0
   * gives the input unchanged and 1 gives the clamped filtered colour.
   */
  private static final String FRAGMENT_SHADER = ""
      + "precision mediump float;\n"
      + "uniform sampler2D u_image;\n"
      + "uniform mat4 u_colorMatrix;\n"
      + "uniform vec4 u_colorOffset;\n"
      + "uniform float u_intensity;\n"
      + "varying vec2 v_texCoord;\n"
      + "void main() {\n"
      + "    vec4 color = texture2D(u_image, v_texCoord);\n"
      + "    vec4 filtered = clamp(u_colorMatrix * color + u_colorOffset, 0.0, 1.0);\n"
      + "    gl_FragColor = mix(color, filtered, u_intensity);\n"
      + "}\n";

  /**
   * Reused on every draw and filled column by column, which is the layout glUniformMatrix4fv
   * expects when transpose is false.
   */
  private final float[] matrix = new float[16];
  private final float[] offset = new float[4];

  @NonNull
  @Override
  protected String getFragmentShader() {
    return FRAGMENT_SHADER;
  }

  @WorkerThread
  @Override
  protected void setUniforms(@NonNull GlTexture input) {
    FilterSettings settings = getStateHandler().getStateModel(FilterSettings.class);
    float[] colorMatrix = settings.getFilter().getColorMatrix();
    // The 4 x 5 rows become the columns of a GL matrix; the offsets are from 0 to 255.
    for (int row = 0; row < 4; row++) {
      for (int column = 0; column < 4; column++) {
        // Entry 1 of the source (row 0, column 1) lands at index 1 * 4 + 0 = 4, the top of the
        // second GL column.
        matrix[column * 4 + row] = colorMatrix[row * 5 + column];
      }
      // The fifth entry of each row is its offset; for example, 255 becomes 1.0, which adds a full
      // channel.
      offset[row] = colorMatrix[row * 5 + 4] / 255f;
    }
    GLES20.glUniformMatrix4fv(getUniform("u_colorMatrix"), 1, false, matrix, 0);
    GLES20.glUniform4fv(getUniform("u_colorOffset"), 1, offset, 0);
    GLES20.glUniform1f(getUniform("u_intensity"), settings.getIntensity());
  }
}
