package ly.img.android;

/**
 * The editor features a licence may unlock.
 */
public enum Feature {
    TRANSFORM,
    FILTER,
    ADJUSTMENTS,
    FOCUS,
    STICKER,
    TEXT,
    TEXT_DESIGN,
    OVERLAY,
    FRAME,
    BRUSH
}
