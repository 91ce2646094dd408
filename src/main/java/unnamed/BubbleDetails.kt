/*
 * Identified item with a fixed size that draws itself at canvas coordinates.
 */
package unnamed

import android.graphics.Canvas

interface BubbleDetails {
    val id: String
    val width: Int
    val height: Int

    fun draw(canvas: Canvas, x: Float, y: Float)
}
