package ly.img.android.pesdk.utils;

import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Geometry helpers.
 */
public class VectorUtils {

    /**
     * Shrinks the rect so that it no longer overlaps the horizontal band from top to bottom. The
     * larger part that is left, above or below the band, is kept; a rect inside the band becomes
     * empty.
     *
     * @param rect   the rect to change.
     * @param top    top of the band.
     * @param bottom bottom of the band.
     */
    public static void cutVerticalIntersection(@NonNull Rect rect, float top, float bottom) {
        if (bottom <= rect.top || top >= rect.bottom) {
            return;
        }
        float spaceAbove = top - rect.top;
        float spaceBelow = rect.bottom - bottom;
        if (spaceAbove <= 0 && spaceBelow <= 0) {
            rect.bottom = rect.top;
        } else if (spaceAbove > spaceBelow) {
            rect.bottom = (int) Math.floor(top);
        } else {
            rect.top = (int) Math.ceil(bottom);
        }
    }
}
