package ly.img.android.opengl.renderer;

import android.opengl.GLSurfaceView;

import androidx.annotation.WorkerThread;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A {@link GLSurfaceView.Renderer} without the GL10 argument. All callbacks run on the GL thread.
 */
public abstract class GlRenderer implements GLSurfaceView.Renderer {

    /**
     * Called when the GL context was created, or recreated after it was lost.
     */
    @WorkerThread
    public abstract void onSurfaceCreated(EGLConfig config);

    /**
     * Called after the surface size changed, and once after creation.
     */
    @WorkerThread
    public abstract void onSurfaceChanged(int width, int height);

    /**
     * Called to draw a frame.
     */
    @WorkerThread
    public abstract void onDrawFrame();

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        onSurfaceCreated(config);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        onSurfaceChanged(width, height);
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        onDrawFrame();
    }
}
