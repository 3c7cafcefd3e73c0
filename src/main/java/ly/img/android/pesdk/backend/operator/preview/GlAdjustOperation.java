/*
 * Supplies a single-pass fragment shader that applies ten colour adjustments, and sets its
 * uniforms from the ColorAdjustmentSettings of the state handler. The base GlOperation calls
 * getFragmentShader for the program and setUniforms with the input texture before drawing.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;

/**
 * The colour adjustments of {@link ColorAdjustmentSettings}, but clarity and sharpness, which have
 * their own passes. Every value is neutral at 0.
 */
public class GlAdjustOperation extends GlOperation {

  /**
   * The steps run in a fixed order: exposure, brightness, contrast, shadow and highlight weighted
   * by luma, blacks and whites, temperature, gamma, then saturation. Exposure 1 doubles the
   * colour, since pow(2.0, 1.0) is 2. Contrast 0.5 maps 0.8 to (0.8 - 0.5) * 1.5 + 0.5 = 0.95. The
   * clamp before gamma keeps pow from a negative base, which GLSL leaves undefined. Saturation -1
   * gives a mix factor of 0, which is pure grey.
   */
  private static final String FRAGMENT_SHADER = ""
      + "precision mediump float;\n"
      + "uniform sampler2D u_image;\n"
      + "uniform float u_brightness;\n"
      + "uniform float u_contrast;\n"
      + "uniform float u_saturation;\n"
      + "uniform float u_shadow;\n"
      + "uniform float u_highlight;\n"
      + "uniform float u_exposure;\n"
      + "uniform float u_gamma;\n"
      + "uniform float u_blacks;\n"
      + "uniform float u_whites;\n"
      + "uniform float u_temperature;\n"
      + "varying vec2 v_texCoord;\n"
      + "const vec3 LUMA = vec3(0.299, 0.587, 0.114);\n"
      + "void main() {\n"
      + "    vec4 color = texture2D(u_image, v_texCoord);\n"
      + "    vec3 c = color.rgb * pow(2.0, u_exposure) + u_brightness;\n"
      + "    c = (c - 0.5) * (1.0 + u_contrast) + 0.5;\n"
      + "    float l = clamp(dot(c, LUMA), 0.0, 1.0);\n"
      + "    c += u_shadow * 0.5 * (1.0 - l) * (1.0 - l) + u_highlight * 0.5 * l * l;\n"
      + "    c += u_blacks * 0.1 * (1.0 - c) + u_whites * 0.1 * c;\n"
      + "    c += vec3(u_temperature, 0.0, -u_temperature) * 0.1;\n"
      + "    c = pow(clamp(c, 0.0, 1.0), vec3(pow(2.0, -u_gamma)));\n"
      + "    c = mix(vec3(dot(c, LUMA)), c, 1.0 + u_saturation);\n"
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
    // The settings are read on each call, so every draw uses the current values. Each uniform name
    // must match a declaration in FRAGMENT_SHADER.
    ColorAdjustmentSettings settings = getStateHandler().getStateModel(ColorAdjustmentSettings.class);
    GLES20.glUniform1f(getUniform("u_brightness"), settings.getBrightness());
    GLES20.glUniform1f(getUniform("u_contrast"), settings.getContrast());
    GLES20.glUniform1f(getUniform("u_saturation"), settings.getSaturation());
    GLES20.glUniform1f(getUniform("u_shadow"), settings.getShadow());
    GLES20.glUniform1f(getUniform("u_highlight"), settings.getHighlight());
    GLES20.glUniform1f(getUniform("u_exposure"), settings.getExposure());
    GLES20.glUniform1f(getUniform("u_gamma"), settings.getGamma());
    GLES20.glUniform1f(getUniform("u_blacks"), settings.getBlacks());
    GLES20.glUniform1f(getUniform("u_whites"), settings.getWhites());
    GLES20.glUniform1f(getUniform("u_temperature"), settings.getTemperature());
  }
}
