/*
 * Paints a background and border behind a text range. Its vertical bounds come from startLine
 * alone. Left and right are the two offsets in order, so startOffset 120 and endOffset 40 give
 * left 40 and right 120. Each call builds a new BorderBackgroundDrawer from the view's display
 * metrics, the border, the background, the canvas and the expression resolver, then draws that one
 * rectangle.
 */
package unnamed

import android.graphics.Canvas
import android.text.Layout
import android.view.View
import com.yandex.div2.DivTextRangeBackground
import com.yandex.div2.DivTextRangeBorder

internal class RangeBackgroundDrawer(
    private val view: View,
    private val resolver: ExpressionResolver
) : TextRangeDrawer() {

    override fun draw(
        canvas: Canvas,
        layout: Layout,
        startLine: Int,
        endLine: Int,
        startOffset: Int,
        endOffset: Int,
        border: DivTextRangeBorder?,
        background: DivTextRangeBackground?
    ) {
        val top = lineTop(layout, startLine)
        val bottom = lineBottom(layout, startLine)
        val left = minOf(startOffset, endOffset)
        val right = maxOf(startOffset, endOffset)

        val displayMetrics = view.resources.displayMetrics

        val backgroundDrawer = BorderBackgroundDrawer(
            metrics = displayMetrics,
            border = border,
            background = background,
            canvas = canvas,
            resolver = resolver,
        )

        backgroundDrawer.drawBackground(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }
}
