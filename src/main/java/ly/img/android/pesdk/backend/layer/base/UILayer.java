/*
 * Base for layers that draw on a Canvas. The constructor turns on UI drawing, onSizeChanged keeps
 * the stage rectangle in step with the view size, and setting a transformation, activating or
 * deactivating each trigger a UI redraw through postInvalidateUi. Unlike the GL layers, it keeps
 * one transformation, stored by reference.
 */
package ly.img.android.pesdk.backend.layer.base;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * This is the base class of all UI Layers
 */
public abstract class UILayer extends LayerBase {

    protected Transformation transformation = Transformation.permanent();
    protected Rect stage = new Rect();

    public UILayer(StateHandler stateHandler) {
        super(stateHandler);
        // Turning this on registers the layer for onDrawUI callbacks once it is attached.
        setWillDrawUi(true);
    }

    public Resources getResources() {
        return PESDK.getAppResource();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract void onDrawUI(Canvas canvas);

    /**
     * {@inheritDoc}
     */
    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
        // Do nothing
    }

    /**
     * Call will trigger a layer redraw on the UI-Thread
     */
    @AnyThread
    public void renderUi() {
        postInvalidateUi();
    }

    /**
     * Methode which can be overridden to handle layout change event
     *
     * {@inheritDoc}
     */
    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        // The stage always starts at the origin and spans the new width and height.
        stage.set(0, 0, width, height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTransformation(@NonNull Transformation transformation) {
        // The passed object itself is stored, so later changes the caller makes to it show up on
        // the next draw.
        this.transformation = transformation;
        postInvalidateUi();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivated() {
        super.onActivated();
        // Redraws so the overlay appears or disappears as soon as the enabled state changes.
        renderUi();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDeactivated() {
        super.onDeactivated();
        renderUi();
    }

}
