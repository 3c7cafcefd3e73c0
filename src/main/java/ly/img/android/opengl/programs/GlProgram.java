package ly.img.android.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlObject;

/**
 * A GL program built from GLSL source. It is compiled and linked on its first use, on the GL
 * thread.
 */
public abstract class GlProgram extends GlObject {

    private final String vertexShaderSource;
    private final String fragmentShaderSource;
    private int programHandle = 0;

    protected GlProgram(@NonNull String vertexShaderSource, @NonNull String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    /**
     * Makes this program the current one, building it first if needed.
     */
    @WorkerThread
    public void use() {
        if (programHandle == 0) {
            programHandle = createProgram();
        }
        GLES20.glUseProgram(programHandle);
    }

    /**
     * @return the location of the attribute, or -1 if the program has none of that name.
     */
    @WorkerThread
    public int getAttribute(@NonNull String name) {
        return GLES20.glGetAttribLocation(programHandle, name);
    }

    /**
     * @return the location of the uniform, or -1 if the program has none of that name.
     */
    @WorkerThread
    protected int getUniform(@NonNull String name) {
        return GLES20.glGetUniformLocation(programHandle, name);
    }

    @Override
    protected void onRelease() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
    }

    private int createProgram() {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // Attached shaders are only flagged here; GL frees them with the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
