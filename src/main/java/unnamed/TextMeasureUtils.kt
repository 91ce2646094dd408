/*
 * Measures the ink bounds of a text range. For Spanned text whose metric-affecting spans change
 * within the range, the range is split into runs. Each run is measured with a paint adjusted by
 * its spans, and the runs are joined side by side. Any other text is measured in one pass with the
 * receiver paint.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.max
import kotlin.math.min

/**
 * Appends a run to the right edge and widens top and bottom to cover it. Starting from an empty
 * Rect, runs of widths 10 and 15 give right 25 with left still 0.
 */
private fun Rect.unionRect(rect: Rect) {
    right += rect.width()
    top = min(top, rect.top)
    bottom = max(bottom, rect.bottom)
}

/**
 * From API 29 the text is measured through PaintApi29. Older versions convert it to a String for
 * Paint.getTextBounds.
 */
private fun Paint.measureTextBounds(text: CharSequence, start: Int, end: Int, rect: Rect) {
    when {
        Build.VERSION.SDK_INT >= 29 -> PaintApi29.getTextBounds(
            this,
            text,
            start,
            end,
            rect
        )
        else -> getTextBounds(text.toString(), start, end, rect)
    }
}

/**
 * Runs only when hasSpanTransitionInRange returns true. Otherwise measurePlainText measures the
 * range with this paint unchanged.
 */
fun TextPaint.measureSpannedText(text: CharSequence, startInclusive: Int, endExclusive: Int): Rect {
    if (text is Spanned && text.hasSpanTransitionInRange(MetricAffectingSpan::class.java, startInclusive, endExclusive)) {
        val rect = Rect()
        val measureTextRect = Rect()
        val workTextPaint = TextPaint()
        var start = startInclusive
        while (start < endExclusive) {
            val end = text.nextSpanTransition(start, endExclusive, MetricAffectingSpan::class.java)
            val spans = text.getSpans(start, end, MetricAffectingSpan::class.java)
            // The work paint is reset to this paint for each run, so span changes from one run do
            // not carry into the next.
            workTextPaint.set(this)
            spans.forEach { span ->
                if (text.getSpanStart(span) != text.getSpanEnd(span)) {
                    span.updateMeasureState(workTextPaint)
                }
            }
            workTextPaint.measureTextBounds(text, start, end, measureTextRect)
            rect.unionRect(measureTextRect)
            start = end
        }
        return rect
    }
    return measurePlainText(text, startInclusive, endExclusive)
}

fun Paint.measurePlainText(text: CharSequence, start: Int, end: Int): Rect {
    val rect = Rect()
    this.measureTextBounds(text, start, end, rect)
    return rect
}
