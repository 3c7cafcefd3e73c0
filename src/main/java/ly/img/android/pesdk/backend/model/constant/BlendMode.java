package ly.img.android.pesdk.backend.model.constant;

/**
 * How a layer is mixed into the image below it. Parcels store the ordinal, so the order is fixed.
 */
public enum BlendMode {
    NORMAL,
    MULTIPLY,
    OVERLAY,
    SCREEN,
    LIGHTEN,
    SOFT_LIGHT,
    HARD_LIGHT,
    DARKEN,
    COLOR_BURN
}
