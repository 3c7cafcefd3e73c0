package ly.img.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.renderscript.RenderScript;

/**
 * Entry point of the editor: the app context and the licence state. No licence is loaded, so no
 * feature is unlocked and every result carries the watermark.
 */
public class PESDK {

    /**
     * Colour of the watermark mark: translucent white.
     */
    private static final int WATERMARK_COLOR = 0x80FFFFFF;

    private static Context appContext;

    private static RenderScript appRsContext;

    /**
     * Binds the editor to the app. Must be called before the editor is used.
     *
     * @param context any context of the app.
     */
    public static void init(@NonNull Context context) {
        appContext = context.getApplicationContext();
    }

    @NonNull
    public static Context getAppContext() {
        return appContext;
    }

    @NonNull
    public static Resources getAppResource() {
        return appContext.getResources();
    }

    /**
     * @return the RenderScript context of the app, created on the first call.
     */
    @NonNull
    public static synchronized RenderScript getAppRsContext() {
        if (appRsContext == null) {
            appRsContext = RenderScript.create(appContext);
        }
        return appRsContext;
    }

    /**
     * @return false, as no licence unlocks any feature.
     */
    public static boolean hasFeature(@NonNull Feature feature) {
        return false;
    }

    /**
     * @return true, as no licence removes the watermark.
     */
    public static boolean hasWatermark() {
        return true;
    }

    /**
     * Stamps the watermark into the bitmap: a translucent square over the middle half of the
     * destination rect, which is shifted by the bitmap's offset in the output.
     *
     * @param bitmap      the bitmap to stamp, changed in place if it is mutable.
     * @param destination the watermark area in output coordinates.
     * @param offsetX     left of the bitmap in output coordinates.
     * @param offsetY     top of the bitmap in output coordinates.
     * @return the stamped bitmap.
     */
    @NonNull
    public static Bitmap checkFitting(@NonNull Bitmap bitmap, @NonNull RectF destination, int offsetX, int offsetY) {
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        float insetX = destination.width() / 4;
        float insetY = destination.height() / 4;
        int left = Math.max(0, Math.round(destination.left + insetX) - offsetX);
        int top = Math.max(0, Math.round(destination.top + insetY) - offsetY);
        int right = Math.min(bitmap.getWidth(), Math.round(destination.right - insetX) - offsetX);
        int bottom = Math.min(bitmap.getHeight(), Math.round(destination.bottom - insetY) - offsetY);
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        int width = right - left;
        int[] row = new int[width];
        for (int y = top; y < bottom; y++) {
            bitmap.getPixels(row, 0, width, left, y, width, 1);
            for (int x = 0; x < width; x++) {
                row[x] = blend(WATERMARK_COLOR, row[x]);
            }
            bitmap.setPixels(row, 0, width, left, y, width, 1);
        }
        return bitmap;
    }

    /**
     * Source-over blend of two ARGB colours.
     */
    private static int blend(int source, int destination) {
        int sourceAlpha = source >>> 24;
        int destinationAlpha = (destination >>> 24) * (255 - sourceAlpha) / 255;
        int alpha = sourceAlpha + destinationAlpha;
        if (alpha == 0) {
            return 0;
        }
        int color = alpha << 24;
        for (int shift = 0; shift <= 16; shift += 8) {
            int channel = (((source >> shift) & 0xFF) * sourceAlpha + ((destination >> shift) & 0xFF) * destinationAlpha) / alpha;
            color |= channel << shift;
        }
        return color;
    }
}
