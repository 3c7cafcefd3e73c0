/*
 * Blurs the input with nine samples on a 3 x 3 grid, spread more widely as the intensity and the
 * distance from the focus position grow, then mixes that blur in by the same amount. The mode's
 * ordinal selects the distance measure: 1 uses the length, 2 the absolute vertical offset and 3
 * only offsets on one side, while 4 blurs every pixel. Any other ordinal leaves the distance at 0,
 * which keeps the image sharp when the radius is positive.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.FocusSettings;

/**
 * The focus of {@link FocusSettings}: blurs the image outside the sharp area of the mode, more with
 * the intensity. The sharp area is round the position: a circle (radial), a band (mirrored) or the
 * side above a line (linear); gaussian blurs all of the image.
 */
public class GlFocusOperation extends GlOperation {

  /**
   * p multiplies x by the texel height over the texel width, that is width / height, so distances
   * are measured in texture heights and the radial area stays round. amount rises from 0 at the
   * radius to 1 at twice the radius; with a radius of 0.2, a distance of 0.3 gives smoothstep 0.5.
   * At intensity 1 and amount 1 the samples are 12 texels apart.
   */
  private static final String FRAGMENT_SHADER = ""
      + "precision mediump float;\n"
      + "uniform sampler2D u_image;\n"
      + "uniform vec2 u_texelSize;\n"
      + "uniform int u_mode;\n"
      + "uniform float u_intensity;\n"
      + "uniform vec2 u_position;\n"
      + "uniform float u_radius;\n"
      + "varying vec2 v_texCoord;\n"
      + "void main() {\n"
      + "    vec4 color = texture2D(u_image, v_texCoord);\n"
      + "    vec2 p = (v_texCoord - u_position) * vec2(u_texelSize.y / u_texelSize.x, 1.0);\n"
      + "    float distance = 0.0;\n"
      + "    if (u_mode == 1) {\n"
      + "        distance = length(p);\n"
      + "    } else if (u_mode == 2) {\n"
      + "        distance = abs(p.y);\n"
      + "    } else if (u_mode == 3) {\n"
      + "        distance = max(p.y, 0.0);\n"
      + "    }\n"
      + "    float amount = u_mode == 4 ? 1.0 : smoothstep(u_radius, u_radius * 2.0, distance);\n"
      + "    vec2 d = u_texelSize * 12.0 * u_intensity * amount;\n"
      + "    vec4 blurred = vec4(0.0);\n"
      + "    for (int x = -1; x <= 1; x++) {\n"
      + "        for (int y = -1; y <= 1; y++) {\n"
      + "            blurred += texture2D(u_image, v_texCoord + vec2(float(x), float(y)) * d);\n"
      + "        }\n"
      + "    }\n"
      + "    gl_FragColor = mix(color, blurred / 9.0, amount);\n"
      + "}\n";

  @NonNull
  @Override
  protected String getFragmentShader() {
    return FRAGMENT_SHADER;
  }

  @WorkerThread
  @Override
  protected void setUniforms(@NonNull GlTexture input) {
    FocusSettings settings = getStateHandler().getStateModel(FocusSettings.class);
    // One texel in texture coordinates, used both for the aspect correction and for the sample
    // spacing.
    GLES20.glUniform2f(getUniform("u_texelSize"), 1f / input.getTextureWidth(), 1f / input.getTextureHeight());
    // The ordinal is sent as it is, so the shader's mode numbers depend on the declaration order
    // of the enum.
    GLES20.glUniform1i(getUniform("u_mode"), settings.getMode().ordinal());
    GLES20.glUniform1f(getUniform("u_intensity"), settings.getIntensity());
    // Compared directly with v_texCoord, so the position is in texture coordinates.
    GLES20.glUniform2f(getUniform("u_position"), settings.getX(), settings.getY());
    GLES20.glUniform1f(getUniform("u_radius"), settings.getGradientRadius());
  }
}
