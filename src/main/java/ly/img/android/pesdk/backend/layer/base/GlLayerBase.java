/*
 * Keeps separate transformation copies for the UI thread and the GL thread, along with the stage
 * rectangle. It also throttles render requests. The first render call marks the layer busy,
 * invalidates the UI overlay if the layer draws UI, marks the preview dirty, and posts postIdle to
 * the main thread. Calls made before postIdle runs only set hasBusyRedrawRequest. postIdle then
 * clears busy and renders once more. For example, three quick calls produce one redraw plus one
 * follow-up redraw instead of three.
 */
package ly.img.android.pesdk.backend.layer.base;

import android.content.res.Resources;
import android.graphics.Rect;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

public abstract class GlLayerBase extends LayerBase {

    /**
     * A instance of the UI transformation only ment for UI-Thread use
     */
    protected Transformation transformationUiSafe = Transformation.permanent();
    /**
     * A instance of the UI transformation only ment for GL-Thread use
     */
    protected Transformation transformationGlSafe = Transformation.permanent();
    /**
     * The stage size of the image or preview
     */
    protected Rect stage = new Rect();

    /**
     * If render is idle
     */
    private volatile boolean renderIdle = true;
    /**
     * Records that at least one render call arrived while busy; repeated calls merge into this
     * single flag.
     */
    private volatile boolean hasBusyRedrawRequest = false;

    private ThreadUtils.MainThreadRunnable postIdle = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            renderIdle = true;
            // The flag is cleared before render() is called, so this follow-up render can set it
            // again if more requests arrive.
            if(hasBusyRedrawRequest) {
                hasBusyRedrawRequest = false;
                render();
            }
        }
    };

    public GlLayerBase(StateHandler stateHandler) {
        super(stateHandler);
    }

    @WorkerThread
    public abstract void glSetup();

    public Resources getResources() {
        return PESDK.getAppResource();
    }


    @AnyThread
    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        return false;
    }

    @MainThread
    @Override
    public void setTransformation(@NonNull Transformation transformation) {
        this.transformationUiSafe.set(transformation);
        // Both copies are written here, so each thread reads its own copy and not one that the
        // other thread writes during a frame.
        this.transformationGlSafe.set(transformation);
        transformationInvalid();
    }

    private void transformationInvalid() {

    }

    @AnyThread
    public void render() {
        // Render calls are only ignored while busy; the follow-up redraw from postIdle covers
        // them.
        if(renderIdle) {
            renderIdle = false;
            if (this.willDrawUi) {
                postInvalidateUi();
            }
            showState.callPreviewDirty();
            // Busy ends only when the main thread runs postIdle, so requests are grouped at most
            // once per main-thread turn.
            ThreadUtils.postToMainThread(postIdle);
        } else {
            hasBusyRedrawRequest = true;
        }
    }

    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
        // Do nothing
    }
}
