package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import androidx.annotation.WorkerThread;

/**
 * Base of the objects that own GL resources. All GL calls run on the GL thread.
 */
public abstract class GlObject {

    /**
     * The screen viewport: x, y, width, height.
     */
    private static final int[] displayViewPort = new int[4];

    /**
     * Sets the GL viewport to the screen area and remembers it, so that drawing can return to it
     * with {@link #useDisplayViewPort()} after it drew into a frame buffer of another size.
     */
    @WorkerThread
    public static void setDisplayViewPort(int x, int y, int width, int height) {
        displayViewPort[0] = x;
        displayViewPort[1] = y;
        displayViewPort[2] = width;
        displayViewPort[3] = height;
        GLES20.glViewport(x, y, width, height);
    }

    /**
     * Sets the GL viewport back to the screen area given by {@link #setDisplayViewPort}.
     */
    @WorkerThread
    public static void useDisplayViewPort() {
        GLES20.glViewport(displayViewPort[0], displayViewPort[1], displayViewPort[2], displayViewPort[3]);
    }

    /**
     * Frees the GL resources of this object. It may be set up again by its next use.
     */
    @WorkerThread
    public void release() {
        onRelease();
    }

    /**
     * Frees the GL resources of this object.
     */
    @WorkerThread
    protected abstract void onRelease();
}
