package ly.img.android.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.textures.GlTexture;

/**
 * Draws a 2D texture onto a shape, at the shape's texture coordinates.
 */
public class GlProgramShapeDraw extends GlProgram {

    /**
     * Passes the position on and hands the texture coordinate to the fragment shader as v_texCoord.
     */
    public static final String VERTEX_SHADER = ""
            + "attribute vec4 a_position;\n"
            + "attribute vec2 a_texCoord;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "    gl_Position = a_position;\n"
            + "    v_texCoord = a_texCoord;\n"
            + "}\n";

    /**
     * Draws the texture u_image as it is.
     */
    public static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "uniform sampler2D u_image;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(u_image, v_texCoord);\n"
            + "}\n";

    public GlProgramShapeDraw() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /**
     * Sets the texture to draw, on texture unit 0. Call it after the shape enabled this program.
     */
    @WorkerThread
    public void setUniformImage(@NonNull GlTexture texture) {
        texture.bindTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(getUniform("u_image"), 0);
    }
}
