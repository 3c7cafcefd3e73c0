package ly.img.android.pesdk.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.AnyRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

/**
 * Reads resources in the theme of the editor.
 */
public class ResourceUtils {

    /**
     * Resolves a colour in the editor theme ({@link UiConfigTheme#getTheme()}).
     *
     * @param stateHandler  the handler of the editor.
     * @param colorRes      a colour resource, or a theme attribute that names a colour.
     * @param fallbackColor the colour if the resource or attribute can't be resolved.
     * @return the colour.
     */
    @ColorInt
    public static int getStyledColor(@NonNull StateHandler stateHandler, @AnyRes int colorRes, @ColorInt Integer fallbackColor) {
        Resources resources = PESDK.getAppResource();
        Resources.Theme theme = resources.newTheme();
        int themeRes = stateHandler.getSettingsModel(UiConfigTheme.class).getTheme();
        if (themeRes != 0) {
            theme.applyStyle(themeRes, true);
        }
        try {
            if (!"attr".equals(resources.getResourceTypeName(colorRes))) {
                return resources.getColor(colorRes, theme);
            }
            TypedValue value = new TypedValue();
            if (theme.resolveAttribute(colorRes, value, true)) {
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    return value.data;
                } else if (value.resourceId != 0) {
                    return resources.getColor(value.resourceId, theme);
                }
            }
        } catch (Resources.NotFoundException e) {
            return fallbackColor;
        }
        return fallbackColor;
    }
}
