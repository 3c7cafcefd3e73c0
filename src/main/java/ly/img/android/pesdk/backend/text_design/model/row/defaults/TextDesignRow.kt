package ly.img.android.pesdk.backend.text_design.model.row.defaults

import android.graphics.Canvas

import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * One row of a text design: its words laid out in the row's width.
 *
 * @param words the words of the row.
 * @param width the width of the row.
 * @param attributes how the row looks.
 */
abstract class TextDesignRow(val words: Words, val width: Float, val attributes: TextDesignAttributes) {

    /**
     * The height of the row; known after [layout].
     */
    var height: Float = 0f
        protected set

    /**
     * Lays out the words in the width, which gives the row its height.
     */
    abstract fun layout()

    /**
     * Draws the laid out row with its top left corner at the origin of the canvas.
     */
    abstract fun draw(canvas: Canvas, color: Int)
}
