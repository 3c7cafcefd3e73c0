package ly.img.android.opengl.textures;

import android.opengl.GLES20;

import androidx.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlObject;

/**
 * A GL texture name on one texture target, with its filtering and wrapping. Texture coordinates
 * run top-down: (0, 0) is the top-left of the image.
 */
public abstract class GlTexture extends GlObject {

    protected final int textureTarget;
    /**
     * The GL texture name, 0 while not attached.
     */
    protected int textureHandle = 0;
    protected int downScaleFiltering = GLES20.GL_LINEAR;
    protected int upScaleFiltering = GLES20.GL_LINEAR;
    protected int horizontalWrap = GLES20.GL_CLAMP_TO_EDGE;
    protected int verticalWrap = GLES20.GL_CLAMP_TO_EDGE;

    /**
     * @param textureTarget e.g. {@link GLES20#GL_TEXTURE_2D}.
     */
    public GlTexture(int textureTarget) {
        this.textureTarget = textureTarget;
    }

    /**
     * Creates the GL texture name if there is none yet and then calls {@link #onAttach(int)}. The
     * handle stays 0 if GL gives no name.
     */
    @WorkerThread
    public void attach() {
        if (textureHandle == 0) {
            int[] handles = new int[1];
            GLES20.glGenTextures(1, handles, 0);
            textureHandle = handles[0];
            if (textureHandle != 0) {
                onAttach(textureHandle);
            }
        }
    }

    /**
     * Called once the texture has a GL name. Applies the stored filtering and wrapping.
     */
    @WorkerThread
    public void onAttach(int textureHandle) {
        setBehave(downScaleFiltering, upScaleFiltering, horizontalWrap, verticalWrap);
    }

    /**
     * Sets one filtering for scaling down and up, and one wrapping for both directions.
     */
    @WorkerThread
    public void setBehave(int filtering, int wrap) {
        setBehave(filtering, filtering, wrap, wrap);
    }

    /**
     * Stores the filtering and wrapping, and applies them if the texture is attached.
     *
     * @param downScaleFiltering minifying filter, e.g. {@link GLES20#GL_LINEAR}.
     * @param upScaleFiltering   magnifying filter.
     * @param horizontalWrap     wrapping of s, e.g. {@link GLES20#GL_CLAMP_TO_EDGE}.
     * @param verticalWrap       wrapping of t.
     */
    @WorkerThread
    public void setBehave(int downScaleFiltering, int upScaleFiltering, int horizontalWrap, int verticalWrap) {
        this.downScaleFiltering = downScaleFiltering;
        this.upScaleFiltering = upScaleFiltering;
        this.horizontalWrap = horizontalWrap;
        this.verticalWrap = verticalWrap;
        if (textureHandle != 0) {
            GLES20.glBindTexture(textureTarget, textureHandle);
            GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, downScaleFiltering);
            GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, upScaleFiltering);
            GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, horizontalWrap);
            GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, verticalWrap);
        }
    }

    /**
     * Binds this texture to a texture unit for sampling.
     *
     * @param textureUnit e.g. {@link GLES20#GL_TEXTURE0}.
     */
    @WorkerThread
    public void bindTexture(int textureUnit) {
        GLES20.glActiveTexture(textureUnit);
        GLES20.glBindTexture(textureTarget, textureHandle);
    }

    /**
     * @return true for an external (OES) texture, which needs a samplerExternalOES.
     */
    public boolean isExternalTexture() {
        return false;
    }

    public abstract int getTextureWidth();

    public abstract int getTextureHeight();

    /**
     * Called after new content was put into the texture. Subclasses may react to it.
     */
    protected void textureChanged() {
    }

    @Override
    protected void onRelease() {
        if (textureHandle != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureHandle}, 0);
            textureHandle = 0;
        }
    }
}
