/*
 * Span that takes up a fixed width and makes room for a box of the given height, placed according
 * to TextVerticalAlignment. It widens the line's font metrics to fit the box and draws nothing.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import com.yandex.div.core.view2.spannable.TextVerticalAlignment
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class VerticalAlignmentSpan(
    private val width: Int,
    private val height: Int,
    private val lineHeight: Int,
    private val verticalAlignment: TextVerticalAlignment
) : FontMetricsReplacementSpan() {

    override fun measureWidth(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fontMetrics: FontMetricsInt?
    ): Int {
        if (fontMetrics != null) {
            // Metrics change only when measured metrics are supplied and lineHeight is zero or
            // negative.
            if (lineHeight <= 0) {
                val ascent = paint.ascent().roundToInt()
                val descent = paint.descent().roundToInt()
                var bbDescent = descent
                // bbDescent is the box bottom relative to the baseline, where negative is above.
                // For ascent -20, descent 5 and height 30, TOP gives 10, CENTER gives (-20+5+30)/2
                // = 7, BASELINE gives 0, and BOTTOM keeps 5.
                when (verticalAlignment) {
                    TextVerticalAlignment.TOP -> bbDescent = ascent + height
                    TextVerticalAlignment.CENTER -> bbDescent = (ascent + descent + height) / 2
                    TextVerticalAlignment.BASELINE -> bbDescent = 0
                    TextVerticalAlignment.BOTTOM -> {}
                }

                val bbAscent = bbDescent - height

                // adjust from fontMetrics
                val originTop = fontMetrics.top
                val originAsc = fontMetrics.ascent
                val originDesc = fontMetrics.descent
                val originBottom = fontMetrics.bottom
                // Ascent only moves up and descent only down, so the line never shrinks; top and
                // bottom keep their original gaps.
                fontMetrics.ascent = min(bbAscent, originAsc)
                fontMetrics.descent = max(bbDescent, originDesc)
                fontMetrics.top = fontMetrics.ascent + (originTop - originAsc)
                fontMetrics.bottom = fontMetrics.descent + (originBottom - originDesc)

            }
        }
        return width
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int,
        y: Int, bottom: Int, paint: Paint
    ) {
    }
}
