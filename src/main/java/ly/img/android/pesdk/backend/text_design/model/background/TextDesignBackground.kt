package ly.img.android.pesdk.backend.text_design.model.background

import android.graphics.Canvas
import android.graphics.RectF

/**
 * A background that is drawn behind the text of a text design.
 */
abstract class TextDesignBackground {

    /**
     * Draws the background into the rect of the whole layout.
     */
    abstract fun draw(canvas: Canvas, rect: RectF, color: Int)
}
