package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import ly.img.android.opengl.programs.GlProgram;

/**
 * A shape drawn as a triangle strip, held in a vertex buffer: per vertex a position in clip space
 * and a texture coordinate.
 */
public class GlShape extends GlObject {

    /**
     * A quad over the whole viewport in clip space, corners left-top, left-bottom, right-top,
     * right-bottom.
     */
    public static final float[] FILL_VIEWPORT_VERTICES_DATA = new float[]{
            -1f, 1f,
            -1f, -1f,
            1f, 1f,
            1f, -1f
    };

    protected static final String ATTRIBUTE_POSITION = "a_position";
    protected static final String ATTRIBUTE_TEXTURE_COORDINATE = "a_texCoord";

    private static final int FLOAT_BYTES = 4;

    private final boolean isStatic;
    private final String[] attributeNames;
    private final int[] attributeLocations;
    private final int attributeLength;
    /**
     * The data of each attribute, one after the other, x,y per vertex.
     */
    private final FloatBuffer data;
    private boolean isDataDirty = true;
    private int bufferHandle = 0;

    /**
     * @param vertices positions in clip space, x,y per vertex. The texture coordinates are the
     *                 positions mapped to texture space, so the texture fills the shape upright.
     * @param isStatic true if the data never changes.
     */
    public GlShape(@NonNull float[] vertices, boolean isStatic) {
        this(isStatic, vertices.length, ATTRIBUTE_POSITION, ATTRIBUTE_TEXTURE_COORDINATE);
        setAttributeData(0, vertices);
        setAttributeData(1, clipToTextureCords(vertices));
    }

    /**
     * @param attributeLength floats per attribute: 2 per vertex.
     * @param attributeNames  the program attributes, each of 2 floats per vertex.
     */
    protected GlShape(boolean isStatic, int attributeLength, @NonNull String... attributeNames) {
        this.isStatic = isStatic;
        this.attributeNames = attributeNames;
        this.attributeLength = attributeLength;
        attributeLocations = new int[attributeNames.length];
        data = ByteBuffer.allocateDirect(attributeLength * attributeNames.length * FLOAT_BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    /**
     * Sets the data of one attribute; it is uploaded on the next {@link #enable(GlProgram)}.
     */
    protected void setAttributeData(int attributeIndex, @NonNull float[] attributeData) {
        data.position(attributeIndex * attributeLength);
        data.put(attributeData, 0, attributeLength);
        isDataDirty = true;
    }

    /**
     * Makes the program current and binds this shape's data to its attributes. Attributes the
     * program lacks are skipped.
     */
    @WorkerThread
    public void enable(@NonNull GlProgram program) {
        program.use();
        if (bufferHandle == 0) {
            int[] handles = new int[1];
            GLES20.glGenBuffers(1, handles, 0);
            bufferHandle = handles[0];
            isDataDirty = true;
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferHandle);
        if (isDataDirty) {
            data.position(0);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.capacity() * FLOAT_BYTES, data,
                    isStatic ? GLES20.GL_STATIC_DRAW : GLES20.GL_DYNAMIC_DRAW);
            isDataDirty = false;
        }
        for (int i = 0; i < attributeNames.length; i++) {
            int location = program.getAttribute(attributeNames[i]);
            attributeLocations[i] = location;
            if (location >= 0) {
                GLES20.glEnableVertexAttribArray(location);
                GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, i * attributeLength * FLOAT_BYTES);
            }
        }
    }

    /**
     * Unbinds what {@link #enable(GlProgram)} bound.
     */
    @WorkerThread
    public void disable() {
        for (int location : attributeLocations) {
            if (location >= 0) {
                GLES20.glDisableVertexAttribArray(location);
            }
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    @Override
    protected void onRelease() {
        if (bufferHandle != 0) {
            GLES20.glDeleteBuffers(1, new int[]{bufferHandle}, 0);
            bufferHandle = 0;
        }
    }

    /**
     * Converts pixel positions (y down) in place to texture coordinates: x / width, y / height.
     */
    public static void normalizeToTextureCords(@NonNull float[] xy, float width, float height) {
        for (int i = 0; i < xy.length; i += 2) {
            xy[i] = xy[i] / width;
            xy[i + 1] = xy[i + 1] / height;
        }
    }

    /**
     * Converts pixel positions (y down) in place to clip space (-1 to 1, y up).
     */
    public static void normalizeToVertexCords(@NonNull float[] xy, float width, float height) {
        for (int i = 0; i < xy.length; i += 2) {
            xy[i] = xy[i] / width * 2f - 1f;
            xy[i + 1] = 1f - xy[i + 1] / height * 2f;
        }
    }

    /**
     * @return the clip space positions mapped to texture coordinates, (-1, 1) to (0, 0).
     */
    @NonNull
    protected static float[] clipToTextureCords(@NonNull float[] vertices) {
        float[] textureCords = new float[vertices.length];
        for (int i = 0; i < vertices.length; i += 2) {
            textureCords[i] = (vertices[i] + 1f) / 2f;
            textureCords[i + 1] = (1f - vertices[i + 1]) / 2f;
        }
        return textureCords;
    }
}
