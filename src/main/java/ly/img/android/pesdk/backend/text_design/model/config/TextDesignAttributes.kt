package ly.img.android.pesdk.backend.text_design.model.config

import ly.img.android.pesdk.backend.model.config.FontAsset

/**
 * How a row of a text design looks.
 *
 * @param font the font of the row.
 */
class TextDesignAttributes(val font: FontAsset)
