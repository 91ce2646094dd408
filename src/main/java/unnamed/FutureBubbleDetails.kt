/*
 * Details that draw the future icon at its intrinsic size, centered on the given point; width and
 * height give the slot size in pixels.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas

class FutureBubbleDetails(
    private val context: Context
) : BubbleDetails {
    override val id = "future"
    override val width = 26.toPx().toInt()
    override val height = 22.toPx().toInt()

    override fun draw(canvas: Canvas, x: Float, y: Float) {
        val drawable = context.getDrawable(
            Drawables.futureIcon
        ) ?: return

        val left = (x - drawable.intrinsicWidth / 2f).toInt()
        val top = (y - drawable.intrinsicHeight / 2f).toInt()

        drawable.setBounds(left, top, left + drawable.intrinsicWidth, top + drawable.intrinsicHeight)
        drawable.draw(canvas)
    }
}
