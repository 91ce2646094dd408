package unnamed

import android.graphics.Paint
import android.os.Build
import android.text.style.ReplacementSpan

/**
 * A [ReplacementSpan] that, below API 28, zeroes the font metrics of a span starting at
 * index 0 before delegating the width measurement to [measureWidth].
 */
abstract class FontMetricsReplacementSpan : ReplacementSpan() {
    abstract fun measureWidth(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?,
    ): Int

    private fun zeroMetricsOnFirstLine(start: Int, fontMetricsInt: Paint.FontMetricsInt?) {
        // Applies only when metrics are requested, the span starts at index 0, and the API level
        // is below 28.
        if (fontMetricsInt != null && start == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            fontMetricsInt.top = 0
            fontMetricsInt.ascent = 0
            fontMetricsInt.bottom = 0
            fontMetricsInt.descent = 0
            fontMetricsInt.leading = 0
        }
    }

    /**
     * Final so subclasses cannot skip the zeroing; they implement measureWidth instead.
     */
    final override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Must run before measureWidth so the subclass sees the zeroed metrics.
        zeroMetricsOnFirstLine(start, fm)
        return measureWidth(paint, text, start, end, fm)
    }
}
