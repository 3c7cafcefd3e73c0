/*
 * Paints white outline guides over the preview in onDrawUI, reading position, radius and mode from
 * FocusSettings on every draw. The three change callbacks do nothing but request a UI redraw
 * through renderUi, so the settings object is the shared state and nothing is kept between draws.
 * doRespondOnClick always returns false.
 */
package ly.img.android.pesdk.backend.layer;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.layer.base.UILayer;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * Shows the sharp area of {@link FocusSettings} on the preview while the layer is active: where the
 * blur starts and where it is full, as circles round the focus position (radial) or as lines
 * across the image (mirrored, linear). The radius is relative to the image height.
 */
@SuppressLint("ViewConstructor")
public class FocusUILayer extends UILayer {

    /**
     * Stroke width in dp, turned into pixels in the constructor.
     */
    private static final float LINE_WIDTH_DP = 2f;

    @NonNull
    private final FocusSettings focusSettings;
    @NonNull
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusUILayer(@NonNull StateHandler stateHandler) {
        super(stateHandler);
        // Only the settings object is fetched here; its values are read again on each draw.
        focusSettings = stateHandler.getStateModel(FocusSettings.class);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // Multiplies by uiDensity from the base layer, so 2 dp at a density of 3 gives a 6 px
        // line.
        paint.setStrokeWidth(LINE_WIDTH_DP * uiDensity);
    }

    /**
     * The position or the radius changed.
     */
    @AnyThread
    public void onFocusAdjust() {
        // May run on any thread, as it only asks for a redraw; the new values are read later in
        // onDrawUI.
        renderUi();
    }

    @MainThread
    public void onFocusModeChanged() {
        renderUi();
    }

    @MainThread
    public void onFocusIntensityChanged() {
        renderUi();
    }

    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        return false;
    }

    @MainThread
    @Override
    public void onDrawUI(Canvas canvas) {
        // A disabled layer draws nothing at all.
        if (!isEnabled()) {
            return;
        }
        // The region comes from the pool and goes back with recycle at the end; the focus x and y
        // are fractions of it.
        MultiRect region = showState.getVisibleImageRegion(transformation, MultiRect.obtain());
        float x = region.left + focusSettings.getX() * region.width();
        float y = region.top + focusSettings.getY() * region.height();
        // With a region at left 100, top 50, 800 wide and 600 high, focus (0.5, 0.5) and radius
        // 0.1, this gives x 500, y 350 and radius 60.
        float radius = focusSettings.getGradientRadius() * region.height();
        switch (focusSettings.getMode()) {
            case RADIAL:
                canvas.drawCircle(x, y, radius, paint);
                // Inner ring at the radius and outer ring at twice it, 60 and 120 px in the
                // example.
                canvas.drawCircle(x, y, radius * 2, paint);
                break;
            case MIRRORED:
                // Four full-width lines, two above and two below the focus at one and two radii;
                // in the example at y 230, 290, 410 and 470.
                drawLines(canvas, region, y - radius * 2, y - radius, y + radius, y + radius * 2);
                break;
            case LINEAR:
                // Only the two lines below the focus, at 410 and 470 in the example.
                drawLines(canvas, region, y + radius, y + radius * 2);
                break;
            default:
                // Any other mode draws nothing, but the region is still recycled.
                break;
        }
        region.recycle();
    }

    private void drawLines(@NonNull Canvas canvas, @NonNull MultiRect region, float... lineYs) {
        for (float lineY : lineYs) {
            canvas.drawLine(region.left, lineY, region.right, lineY, paint);
        }
    }
}
