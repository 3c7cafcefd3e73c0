package ly.img.android.pesdk.backend.text_design.model

import android.graphics.Canvas
import android.graphics.RectF

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * A text laid out by a text design: its rows, one under the other, inside the insets, over the
 * background.
 *
 * @param text the text as laid out.
 * @param lines the words of each line.
 * @param relativeInsets the insets on each side, relative to the width; read only.
 * @param relativeLineSpacing the space between two rows, relative to the width.
 * @param layoutRows the laid out rows, in the width less the side insets.
 * @param background drawn behind the text, if any.
 * @param width the width of the layout.
 */
class TextDesignLayoutData(
        val text: String,
        val lines: List<Words>,
        val relativeInsets: MultiRect,
        val relativeLineSpacing: Float,
        val layoutRows: List<TextDesignRow>,
        val background: TextDesignBackground?,
        val width: Float
) {

    /**
     * The height of the layout: the rows, the spaces between them and the top and bottom insets.
     */
    val height: Float = width * (relativeInsets.top + relativeInsets.bottom) +
            layoutRows.sumOf { it.height.toDouble() }.toFloat() +
            width * relativeLineSpacing * (layoutRows.size - 1).coerceAtLeast(0)

    /**
     * Draws the layout with its top left corner at the origin of the canvas, at its own size.
     */
    fun draw(canvas: Canvas, color: Int) {
        background?.draw(canvas, RectF(0f, 0f, width, height), color)
        canvas.save()
        canvas.translate(width * relativeInsets.left, width * relativeInsets.top)
        for (row in layoutRows) {
            row.draw(canvas, color)
            canvas.translate(0f, row.height + width * relativeLineSpacing)
        }
        canvas.restore()
    }
}
