/*
 * Measures views in screen coordinates, then resizes and moves one view to cover the part of a
 * container's visible area that other views leave free vertically. obtainScreenVisibleDisplayFrame
 * gives the on-screen part of a view, obtainContentOverlapFreeViewArea cuts the overlapping views
 * out of it, and matchViewArea applies the result through layout size and translation. All methods
 * share one static position buffer.
 */
package ly.img.android.pesdk.ui.utils;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.utils.VectorUtils;

@SuppressWarnings("WeakerAccess")
@MainThread
public class ViewUtils {

    /**
     * Overwritten by each getLocationOnScreen call and read right after it, which holds only while
     * calls stay on the main thread.
     */
    private static int[] pos = new int[2];

    /**
     * Example: a view at screen y 300 with translationY 50 gives 250.
     */
    public static float getOriginScreenViewY(View view) {
        view.getLocationOnScreen(pos);
        // screen Y of the view as if it had no vertical translation
        return pos[1] - view.getTranslationY();
    }

    private static void matchViewArea(View outsideContainer, Rect outsideContainerArea) {
        final Rect visibleFrame = obtainScreenVisibleDisplayFrame(outsideContainer);
        Rect destinationWindowArea = RectRecycler.obtain(outsideContainerArea);

        ViewGroup.LayoutParams layoutParams = outsideContainer.getLayoutParams();
        layoutParams.width = outsideContainerArea.width();
        layoutParams.height = outsideContainerArea.height();
        outsideContainer.setLayoutParams(layoutParams);

        // Offsets are measured from the view's current visible frame. For example, an area top of
        // 200 and a frame top of 150 give translationY 50.
        outsideContainer.setTranslationX(destinationWindowArea.left - visibleFrame.left);
        outsideContainer.setTranslationY(destinationWindowArea.top - visibleFrame.top);
    }

    private static Rect obtainContentOverlapFreeViewArea(View view, View... smallerViews) {
        // visible screen area of the view
        Rect result = obtainScreenVisibleDisplayFrame(view);

        // size of the view without padding
        result.left += view.getPaddingLeft();
        result.top += view.getPaddingTop();
        result.right -= view.getPaddingRight();
        result.bottom -= view.getPaddingBottom();

        for (View possibleOverlap : smallerViews) {
            float top = getOriginScreenViewY(possibleOverlap);
            float bottom = top + possibleOverlap.getHeight();

            // Nothing is assigned from this call, so the cut acts on result itself. Each overlap
            // is measured at its untranslated screen position.
            VectorUtils.cutVerticalIntersection(result, top, bottom);
        }
        // Add the padding back to the height and width
        result.left -= view.getPaddingLeft();
        result.top -= view.getPaddingTop();
        result.right += view.getPaddingRight();
        result.bottom += view.getPaddingBottom();

        return result;
    }

    @SuppressLint("CheckResult")
    public static Rect obtainScreenVisibleDisplayFrame(View view) {
        view.getLocationOnScreen(pos);
        Rect visibleFrame = RectRecycler.obtain(
                pos[0],
                pos[1],
                pos[0] + view.getWidth(),
                pos[1] + view.getHeight()
        );

        Rect r = RectRecycler.obtain();
        view.getWindowVisibleDisplayFrame(r);

        // Rect.intersect returns false and leaves visibleFrame unchanged when the two rectangles
        // do not overlap. That result is ignored, so in that case the full view rectangle is
        // returned.
        visibleFrame.intersect(r);
        // Only the temporary window frame is recycled; the returned rect belongs to the caller.
        RectRecycler.recycle(r);
        return visibleFrame;
    }

    /**
     * Sizes and places currentView over the part of containerView that none of overlappingViews
     * covers vertically.
     */
    public static void setSizeToFreeContainerAreaWithoutOverlapping(View currentView, View containerView, View... overlappingViews) {
        matchViewArea(currentView, obtainContentOverlapFreeViewArea(containerView, overlappingViews));
    }
}
