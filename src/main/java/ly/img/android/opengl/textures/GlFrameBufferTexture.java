package ly.img.android.opengl.textures;

import android.opengl.GLES20;

import androidx.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlObject;

/**
 * A 2D texture that can be drawn into through a frame buffer, so that one pass of the preview
 * draws into it and the next samples it.
 */
public class GlFrameBufferTexture extends GlTexture {

    private int frameBufferHandle = 0;
    private int width = 0;
    private int height = 0;

    public GlFrameBufferTexture() {
        super(GLES20.GL_TEXTURE_2D);
    }

    /**
     * Makes this texture the drawing target, with the size given; GL draws into it until
     * {@link #stopRecord()}. A new size drops the content.
     */
    @WorkerThread
    public void startRecord(int width, int height) {
        attach();
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            GLES20.glBindTexture(textureTarget, textureHandle);
            GLES20.glTexImage2D(textureTarget, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, null);
        }
        if (frameBufferHandle == 0) {
            int[] handles = new int[1];
            GLES20.glGenFramebuffers(1, handles, 0);
            frameBufferHandle = handles[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, textureTarget,
                    textureHandle, 0);
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle);
        }
        GLES20.glViewport(0, 0, width, height);
    }

    /**
     * Makes the screen the drawing target again.
     */
    @WorkerThread
    public void stopRecord() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlObject.useDisplayViewPort();
        textureChanged();
    }

    @Override
    public int getTextureWidth() {
        return width;
    }

    @Override
    public int getTextureHeight() {
        return height;
    }

    @Override
    protected void onRelease() {
        if (frameBufferHandle != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBufferHandle}, 0);
            frameBufferHandle = 0;
        }
        width = 0;
        height = 0;
        super.onRelease();
    }
}
