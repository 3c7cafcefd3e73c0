/*
 * Draws a backdrop texture before the layer's own content. Each glDrawLayer call sets the stage to
 * the given size and runs glSetup once. When showState reports canvas mode 16, it fills the stage
 * with the backdrop, then passes the backdrop to the subclass's onDrawLayer. Subclasses that
 * override glSetup must call super, because fullStage and shapeDraw are created there.
 */
package ly.img.android.pesdk.backend.layer.base;

import android.opengl.GLES20;

import androidx.annotation.CallSuper;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * A GL Layer which draws the backdrop texture over the full stage
 * when the matching canvas mode is active, before drawing itself.
 */
public abstract class GlBackdropLayer extends GlLayerBase {

    private GlShape fullStage;
    private GlProgramShapeDraw shapeDraw;

    public GlBackdropLayer(StateHandler stateHandler) {
        super(stateHandler);
    }

    private boolean needSetup = true;


    public abstract boolean needBackdrop();

    @WorkerThread
    public void glDrawLayer(GlTexture backdrop, int width, int height) {
        stage.set(0, 0, width, height);

        if (needSetup) {
            glSetup();
            needSetup = false;
        }

        // In other modes the backdrop is not drawn here, but onDrawLayer still receives it.
        if (showState.hasCanvasMode(16)) {
            fullStage.enable(shapeDraw);
            shapeDraw.setUniformImage(backdrop);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            fullStage.disable();
        }

        onDrawLayer(backdrop);
    }


    @WorkerThread
    protected abstract void onDrawLayer(GlTexture backdrop);

    @Override
    @CallSuper
    @WorkerThread
    public void glSetup() {
        // Uses the full-viewport vertices, so the backdrop covers the whole stage.
        fullStage = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        shapeDraw = new GlProgramShapeDraw();
    }


}
