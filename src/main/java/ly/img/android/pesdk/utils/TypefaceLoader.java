package ly.img.android.pesdk.utils;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashMap;

import ly.img.android.PESDK;

/**
 * Loads font files once and keeps the typefaces.
 */
public class TypefaceLoader {

    private static final HashMap<String, Typeface> assetTypefaces = new HashMap<>();
    private static final HashMap<File, Typeface> fileTypefaces = new HashMap<>();

    /**
     * @param assetPath the path of the font file in the app's assets, e.g. "fonts/Lato-Black.ttf".
     * @return the typeface, or null if the file is missing or no font.
     */
    @Nullable
    public static synchronized Typeface getTypeface(@NonNull String assetPath) {
        Typeface typeface = assetTypefaces.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(PESDK.getAppResource().getAssets(), assetPath);
            } catch (RuntimeException e) {
                return null;
            }
            assetTypefaces.put(assetPath, typeface);
        }
        return typeface;
    }

    /**
     * @param file a font file.
     * @return the typeface, or null if the file is missing or no font.
     */
    @Nullable
    public static synchronized Typeface getTypeface(@NonNull File file) {
        Typeface typeface = fileTypefaces.get(file);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromFile(file);
            } catch (RuntimeException e) {
                return null;
            }
            fileTypefaces.put(file, typeface);
        }
        return typeface;
    }
}
