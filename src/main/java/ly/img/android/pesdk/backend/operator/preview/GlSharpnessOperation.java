/*
 * Sharpens each pixel by adding a multiple of the difference between it and its eight neighbours
 * one texel away, then clamps the RGB to 0..1. In a flat area, 8c equals the neighbour sum and the
 * pixel stays unchanged, and a sharpness of 0 also leaves every pixel unchanged. For example, with
 * c = 0.5, a neighbour sum of 3.6 and a sharpness of 0.5, the result is 0.5 + 0.5 * (4.0 - 3.6) =
 * 0.7.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;

/**
 * The sharpness of {@link ColorAdjustmentSettings}, with the formula of the export's kernel
 * {@link ly.img.android.ScriptC_render_sharpness}: each colour channel becomes
 * {@code c + sharpness * (8 * c - sum of the 8 neighbours)}; alpha is kept.
 */
public class GlSharpnessOperation extends GlOperation {

  /**
   * Only the RGB channels take part in the neighbour sum; the output keeps the sampled alpha
   * unchanged.
   */
  private static final String FRAGMENT_SHADER = ""
      + "precision mediump float;\n"
      + "uniform sampler2D u_image;\n"
      + "uniform vec2 u_texelSize;\n"
      + "uniform float u_sharpness;\n"
      + "varying vec2 v_texCoord;\n"
      + "void main() {\n"
      + "    vec4 color = texture2D(u_image, v_texCoord);\n"
      + "    vec2 d = u_texelSize;\n"
      + "    vec3 neighbours = texture2D(u_image, v_texCoord + vec2(-d.x, -d.y)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(0.0, -d.y)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(d.x, -d.y)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(-d.x, 0.0)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(d.x, 0.0)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(-d.x, d.y)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(0.0, d.y)).rgb\n"
      + "        + texture2D(u_image, v_texCoord + vec2(d.x, d.y)).rgb;\n"
      + "    vec3 c = color.rgb + u_sharpness * (8.0 * color.rgb - neighbours);\n"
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
    // The texel size comes from the input's size, so each offset steps exactly one pixel; it is
    // recomputed on every draw because the input size can change.
    GLES20.glUniform2f(getUniform("u_texelSize"), 1f / input.getTextureWidth(), 1f / input.getTextureHeight());
    // The sharpness is read from the settings on every draw, so this pass needs no stored copy of
    // it.
    GLES20.glUniform1f(getUniform("u_sharpness"), getStateHandler().getStateModel(ColorAdjustmentSettings.class).getSharpness());
  }
}
