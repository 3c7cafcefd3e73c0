package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Canvas;

import androidx.annotation.AnyRes;
import androidx.annotation.AnyThread;
import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.views.UIOverlayDrawer;
import ly.img.android.pesdk.utils.ResourceUtils;

/**
 * This class wrap UI and GL layers as a base
 */
public abstract class LayerBase implements UIOverlayDrawer, LayerI {

    /**
     * The StateHandler for both threads {@link EditorShowState}
     */
    protected EditorShowState showState;
    /**
     * Whether the layer is registered for UI drawback. A change takes effect at once only while
     * attached; otherwise onAttachedToUI applies it.
     */
    protected boolean willDrawUi = false;
    protected boolean isAttached = false;

    @NonNull
    private StateHandler stateHandler;
    private boolean isEnabled = false;

    protected float uiDensity;

    /**
     * @param stateHandler The StateHandler for both threads {@link StateHandler}
     */
    @Keep
    public LayerBase(@NonNull StateHandler stateHandler) {
        this.stateHandler = stateHandler;
        showState = stateHandler.getStateModel(EditorShowState.class);
        // Density is read once, at construction.
        uiDensity = PESDK.getAppResource().getDisplayMetrics().density;
    }

    @CallSuper
    @Keep
    protected void onAttachedToUI(StateHandler stateHandler) {
        // Registration follows the current willDrawUi value at attach time.
        if (willDrawUi) {
            showState.enableUiDrawback(this);
        } else {
            showState.disableUiDrawback(this);
        }
    }

    @CallSuper
    @Keep
    protected void onDetachedFromUI(StateHandler stateHandler) {
        showState.disableUiDrawback(this);
    }

    @AnyThread
    protected final StateHandler getStateHandler() {
        return stateHandler;
    }

    @AnyThread
    @ColorInt
    protected int getStyledColor(@AnyRes int colorResourceId, @ColorInt Integer fallbackColor) {
        return ResourceUtils.getStyledColor(stateHandler, colorResourceId, fallbackColor);
    }

    @CallSuper
    @Override
    @MainThread
    public void onActivated() {
        // isEnabled only tracks the activation calls; nothing in this class checks it before
        // drawing.
        isEnabled = true;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @CallSuper
    @Override
    @MainThread
    public void onDeactivated() {
        isEnabled = false;
    }

    @Override
    public void onDrawUI(Canvas canvas) {
        // Methode to draw UI
    }

    @CallSuper
    @Override
    @MainThread
    public final boolean onAttached() {
        // Idempotent: returns true only on the first attach, and later calls do nothing until the
        // layer is detached.
        if (!isAttached) {
            isAttached = true;
            onAttachedToUI(stateHandler);
            stateHandler.registerSettingsEventListener(this);
            return true;
        }
        return false;
    }

    @CallSuper
    @Override
    @MainThread
    public final boolean onDetached() {
        // Mirrors onAttached in reverse order: the settings listener is removed before the UI
        // drawback is unregistered. Returns false if the layer was not attached.
        if (isAttached) {
            isAttached = false;
            stateHandler.unregisterSettingsEventListener(this);
            onDetachedFromUI(stateHandler);
            return true;
        }
        return false;
    }


    @Override
    public void onSizeChanged(int width, int height) {
        // Method which can be overridden to handle layout change event
    }

    /**
     * Set the layer draw state. If set true the UI Layer get added to the
     * ui backdraw queue and will be called to {@link #onDrawUI(Canvas)}
     *
     * @param willDrawUi enable or disable the UI dram state
     */
    public void setWillDrawUi(boolean willDrawUi) {
        this.willDrawUi = willDrawUi;
        // While detached the value is only stored. It is applied in onAttachedToUI.
        if (isAttached) {
            if (willDrawUi) {
                showState.enableUiDrawback(this);
            } else {
                showState.disableUiDrawback(this);
            }
        }
    }


    /**
     * Call will trigger a layer redraw on the UI-Thread
     */
    @AnyThread
    public void postInvalidateUi() {
        showState.triggerUiOverlayRedraw();
    }

}
