package ly.img.android.opengl.canvas;

import android.graphics.RectF;
import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Limits drawing to a box of the stage with the GL scissor test.
 */
public class GlClearScissor {

    private int x;
    private int y;
    private int width;
    private int height;

    /**
     * Sets the box from a region in stage pixels (y down), cut to the stage.
     *
     * @return this.
     */
    @NonNull
    public GlClearScissor set(@NonNull RectF region, int stageWidth, int stageHeight) {
        int left = Math.max(0, Math.round(region.left));
        int top = Math.max(0, Math.round(region.top));
        int right = Math.min(stageWidth, Math.round(region.right));
        int bottom = Math.min(stageHeight, Math.round(region.bottom));
        x = left;
        // GL window coordinates run y up.
        y = stageHeight - bottom;
        width = Math.max(0, right - left);
        height = Math.max(0, bottom - top);
        return this;
    }

    /**
     * Turns the scissor test on with the box.
     */
    @WorkerThread
    public void enable() {
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        GLES20.glScissor(x, y, width, height);
    }

    @WorkerThread
    public void disable() {
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }
}
