package ly.img.android.pesdk.backend.views;

import android.graphics.Canvas;

/**
 * Draws on the UI overlay of the editor preview, while it is registered through
 * {@link ly.img.android.pesdk.backend.model.state.EditorShowState#enableUiDrawback(UIOverlayDrawer)}.
 */
public interface UIOverlayDrawer {

    void onDrawUI(Canvas canvas);
}
