/*
 * Adds skewX to the paint's current textSkewX during both drawing and measuring, so it stacks with
 * skew from other spans.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class TextSkewSpan(private val skewX: Float) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }
}
