/*
 * A badge with id "sale" that draws a drawable centered on a point.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas

class SaleBadge(
    private val context: Context
) : BubbleDetails {

    override val id = "sale"

    /**
     * The size is 27 by 22 in pixels, converted from those numbers.
     */
    override val width = 27.toPx().toInt()

    override val height = 22.toPx().toInt()

    override fun draw(canvas: Canvas, centerX: Float, centerY: Float) {
        // If the drawable cannot be loaded, nothing is drawn.
        val drawable = context.getDrawable(Drawables.saleBadge)
            ?: return
        // Half the size uses integer division. For example, with centerX 100 and width 41, the
        // left edge is 100 - 20 = 80.
        val drawableLeft = (centerX - drawable.intrinsicWidth / 2).toInt()
        val drawableTop = (centerY - drawable.intrinsicHeight / 2).toInt()
        drawable.setBounds(drawableLeft, drawableTop, drawableLeft + drawable.intrinsicWidth, drawableTop + drawable.intrinsicHeight)
        drawable.draw(canvas)
    }
}
