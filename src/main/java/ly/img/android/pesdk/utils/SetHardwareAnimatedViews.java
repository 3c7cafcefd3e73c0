/*
 * Switches every view given to the constructor to a hardware layer when the animator starts, and
 * back to no layer when it ends or is cancelled; the listener must be added before the animator
 * starts.
 */
package ly.img.android.pesdk.utils;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Draws the views through a hardware layer while an animation runs, and without one after it.
 */
public class SetHardwareAnimatedViews implements Animator.AnimatorListener {

    @NonNull
    private final View[] views;

    public SetHardwareAnimatedViews(@NonNull View... views) {
        this.views = views;
    }

    /**
     * A null paint gives each layer the default paint.
     */
    private void setLayerType(int layerType) {
        for (View view : views) {
            view.setLayerType(layerType, null);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        setLayerType(View.LAYER_TYPE_HARDWARE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        setLayerType(View.LAYER_TYPE_NONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancelling also drops the layer, so no view keeps one after a stopped animation.
        setLayerType(View.LAYER_TYPE_NONE);
    }

    /**
     * A repeat keeps the layer, since the animation goes on.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
