/*
 * Draws the spanned text followed by " / ", reserving width for the text, two spaces and a slash.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class SlashSeparatedSpan : ReplacementSpan() {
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
        // The buffer is reused across draws, so it is emptied first.
        buffer.setLength(0)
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
        // Measures the same characters that draw paints, the text plus " / ", so the reported
        // width fits the drawn string.
        return (paint.measureText(" ", 0, 1) * 2
            + paint.measureText("/", 0, 1)
            + paint.measureText(text, start, end)).toInt()
    }
}
