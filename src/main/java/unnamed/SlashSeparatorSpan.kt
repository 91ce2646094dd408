/*
 * A text span that draws its text followed by " / " and reports a width equal to the text plus two
 * spaces and a slash.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class SlashSeparatorSpan : ReplacementSpan() {
    /**
     * Reused and cleared on each draw, so drawing creates no new builder.
     */
    private val buffer = StringBuilder()

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        buffer.clear()
        buffer.append(text.subSequence(start, end)).append(" / ")
        canvas.drawText(buffer, 0, buffer.length, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val space = paint.measureText(" ", 0, 1)
        val slash = paint.measureText("/", 0, 1)

        // Measures the three characters appended in draw; for example, text of width 40 with a
        // space of 3 and a slash of 4 gives 50. The result is truncated to Int, and fm is left
        // untouched.
        return (space * 2 + slash + paint.measureText(text, start, end)).toInt()
    }
}
