/*
 * Shows the crop aspect on the preview as a rect in image coordinates, the fit rect. It is
 * computed in the constructor and again whenever the aspect or the rotation change callbacks run,
 * and each update requests a UI redraw. onDrawUI maps a copy of the rect through the view
 * transformation, dims the visible image around it with four bands and outlines it. The layer
 * draws nothing while disabled and never takes clicks.
 */
package ly.img.android.pesdk.backend.layer;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.layer.base.UILayer;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * Shows the crop of {@link TransformSettings} on the preview while the layer is active: the
 * largest rect with the crop aspect that fits the image, centred (the fit rect), with the image
 * outside it dimmed.
 */
@SuppressLint("ViewConstructor")
public class TransformUILayer extends UILayer {

    /**
     * Multiplied by uiDensity in the constructor, so the outline is 2 dp wide on any screen.
     */
    private static final float LINE_WIDTH_DP = 2f;
    /**
     * Black with alpha 0x99, which is 153 of 255, so about 60 percent opaque.
     */
    private static final int DIM_COLOR = 0x99000000;

    @NonNull
    private final TransformSettings transformSettings;
    /**
     * The fit rect in image coordinates.
     */
    @NonNull
    private final MultiRect fitRect = MultiRect.permanent();
    @NonNull
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    private final Paint dimPaint = new Paint();

    public TransformUILayer(@NonNull StateHandler stateHandler) {
        super(stateHandler);
        transformSettings = stateHandler.getStateModel(TransformSettings.class);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(LINE_WIDTH_DP * uiDensity);
        dimPaint.setColor(DIM_COLOR);
        // Called here so the fit rect is valid before the first draw.
        updateFitRect();
    }

    @MainThread
    public void onFitRectInvalidAfterAspectChange() {
        updateFitRect();
    }

    /**
     * A quarter turn swaps the sides the crop aspect applies to.
     */
    @MainThread
    public void onFitRectInvalidAfterRotation() {
        updateFitRect();
    }

    private void updateFitRect() {
        Rect imageRect = showState.getImageRect();
        CropAspectAsset aspect = transformSettings.getAspectConfig();
        // A free crop uses the whole image rect, so no dimming shows inside the image.
        if (aspect.isFreeCrop()) {
            fitRect.set(imageRect);
        } else {
            float aspectValue = aspect.getAspect().floatValue();
            // Rotation is rounded to quarter turns, and an odd count inverts the aspect: at 270
            // degrees, 3 is odd and 16:9 becomes 9:16; at -90 degrees the remainder is -1, which
            // the != 0 test also catches.
            if (Math.round(transformSettings.getRotation() / 90f) % 2 != 0) {
                aspectValue = 1f / aspectValue;
            }
            // The centred rect is computed from the origin of the image size, then offset to the
            // image rect position.
            MultiRect.generateCenteredRect(fitRect, aspectValue, 1f, imageRect.width(), imageRect.height(), false);
            fitRect.offset(imageRect.left, imageRect.top);
        }
        // Requests a redraw so the new rect shows.
        renderUi();
    }

    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        // Returning false lets clicks pass on to other layers.
        return false;
    }

    @MainThread
    @Override
    public void onDrawUI(Canvas canvas) {
        if (!isEnabled()) {
            return;
        }
        MultiRect region = showState.getVisibleImageRegion(transformation, MultiRect.obtain());
        MultiRect crop = MultiRect.obtain();
        // A copy is mapped into view coordinates so fitRect stays in image coordinates.
        crop.set(fitRect);
        transformation.mapRect(crop);
        // The top and bottom bands span the full width; the side bands reach only from the crop
        // top to the crop bottom, so no area is dimmed twice.
        canvas.drawRect(region.left, region.top, region.right, crop.top, dimPaint);
        canvas.drawRect(region.left, crop.bottom, region.right, region.bottom, dimPaint);
        canvas.drawRect(region.left, crop.top, crop.left, crop.bottom, dimPaint);
        canvas.drawRect(crop.right, crop.top, region.right, crop.bottom, dimPaint);
        canvas.drawRect(crop, linePaint);
        // Both rects came from the pool and are returned after drawing.
        crop.recycle();
        region.recycle();
    }
}
