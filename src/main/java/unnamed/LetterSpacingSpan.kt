/*
 * Text span that sets one fixed letter spacing on the paint for both drawing and measuring, so
 * measured width matches drawn text.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class LetterSpacingSpan(
        private val letterSpacing: Float
) : MetricAffectingSpan() {

    private fun applyLetterSpacing(paint: TextPaint) {
        paint.letterSpacing = letterSpacing
    }

    override fun updateDrawState(paint: TextPaint) {
        applyLetterSpacing(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyLetterSpacing(paint)
    }
}
