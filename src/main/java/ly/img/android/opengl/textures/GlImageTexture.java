package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * A 2D texture filled from a bitmap.
 */
public class GlImageTexture extends GlTexture {

    private int width = 0;
    private int height = 0;

    public GlImageTexture() {
        super(GLES20.GL_TEXTURE_2D);
    }

    /**
     * Uploads the bitmap into the texture, attaching it first if needed. The bitmap stays the
     * caller's.
     */
    @WorkerThread
    public void setBitmap(@NonNull Bitmap bitmap) {
        attach();
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        GLES20.glBindTexture(textureTarget, textureHandle);
        GLUtils.texImage2D(textureTarget, 0, bitmap, 0);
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
}
