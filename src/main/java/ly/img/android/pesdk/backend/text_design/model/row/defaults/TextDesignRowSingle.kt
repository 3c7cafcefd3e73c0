package ly.img.android.pesdk.backend.text_design.model.row.defaults

import android.graphics.Canvas
import android.graphics.Paint

import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * A row that shows its words as one line of text, sized so that the line fills the width.
 */
class TextDesignRowSingle(words: Words, width: Float, attributes: TextDesignAttributes) :
        TextDesignRow(words, width, attributes) {

    /**
     * The line of the row: its words joined by spaces.
     */
    val text: String = words.joinToString(" ")

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun layout() {
        paint.typeface = attributes.font.typeface
        paint.textSize = REFERENCE_TEXT_SIZE
        val referenceWidth = paint.measureText(text)
        if (referenceWidth > 0) {
            paint.textSize = REFERENCE_TEXT_SIZE * width / referenceWidth
        }
        val metrics = paint.fontMetrics
        height = metrics.descent - metrics.ascent
    }

    override fun draw(canvas: Canvas, color: Int) {
        paint.color = color
        canvas.drawText(text, 0f, -paint.fontMetrics.ascent, paint)
    }

    private companion object {
        /**
         * The text size at which the line is measured before it is scaled to the width.
         */
        const val REFERENCE_TEXT_SIZE = 100f
    }
}
