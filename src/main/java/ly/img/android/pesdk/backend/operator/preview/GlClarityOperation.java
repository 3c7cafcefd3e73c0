/*
 * Supplies a local-contrast fragment shader and sets its uniforms from the input texture's size
 * and the clarity of ColorAdjustmentSettings on each draw.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;

/**
 * The clarity of {@link ColorAdjustmentSettings}: local contrast, the difference between a pixel
 * and the mean of a wide ring round it, scaled by the clarity.
 */
public class GlClarityOperation extends GlOperation {

  /**
   * The mean is taken from eight samples, each 8 texels from the pixel. Clarity 0 leaves the pixel
   * unchanged. For a pixel of 0.6, a mean of 0.4 and clarity 0.5, the result is 0.6 + 0.5 * 0.2 =
   * 0.7, and the output is clamped to 0..1.
   */
  private static final String FRAGMENT_SHADER = ""
      + "precision mediump float;\n"
      + "uniform sampler2D u_image;\n"
      + "uniform vec2 u_texelSize;\n"
      + "uniform float u_clarity;\n"
      + "varying vec2 v_texCoord;\n"
      + "void main() {\n"
      + "    vec4 color = texture2D(u_image, v_texCoord);\n"
      + "    vec2 d = u_texelSize * 8.0;\n"
      + "    vec3 mean = (texture2D(u_image, v_texCoord + vec2(-d.x, -d.y)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(0.0, -d.y)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(d.x, -d.y)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(-d.x, 0.0)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(d.x, 0.0)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(-d.x, d.y)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(0.0, d.y)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(d.x, d.y)).rgb) / 8.0;\n"
      + "    vec3 c = color.rgb + u_clarity * (color.rgb - mean);\n"
      + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);\n"
      + "}\n";

  @NonNull
  @Override
  protected String getFragmentShader() {
    return FRAGMENT_SHADER;
  }

  @WorkerThread
  @Override
  protected void setUniforms(@NonNull GlTexture input) {
    // One texel in texture coordinates is the inverse of the input size. For a texture 1000 wide
    // this is 0.001, so the ring lies 0.008 away along x.
    GLES20.glUniform2f(getUniform("u_texelSize"), 1f / input.getTextureWidth(), 1f / input.getTextureHeight());
    GLES20.glUniform1f(getUniform("u_clarity"), getStateHandler().getStateModel(ColorAdjustmentSettings.class).getClarity());
  }
}
