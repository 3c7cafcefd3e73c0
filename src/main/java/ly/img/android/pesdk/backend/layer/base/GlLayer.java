/*
 * On each glDrawLayer call it sets the stage size, runs glSetup on the first call only, then calls
 * onDrawLayer. Activating or deactivating the layer requests a render, so the preview shows the
 * change.
 */
package ly.img.android.pesdk.backend.layer.base;

import androidx.annotation.WorkerThread;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * A GL Layer which only renders on the stage of the image
 */
public abstract class GlLayer extends GlLayerBase {

    private boolean needSetup = true;

    public GlLayer(StateHandler stateHandler) {
        super(stateHandler);
    }

    @WorkerThread
    public void glDrawLayer(int width, int height) {
        stage.set(0, 0, width, height);

        // The flag is per instance, so setup runs once for each layer object.
        if (needSetup) {
            glSetup();
            needSetup = false;
        }

        onDrawLayer();
    }


    @WorkerThread
    protected abstract void onDrawLayer();

    @Override
    public void onActivated() {
        super.onActivated();
        render();
    }

    @Override
    public void onDeactivated() {
        super.onDeactivated();
        render();
    }
}
