/*
 * Applies a letter spacing given in pixels to both drawing and measuring by turning it into
 * TextPaint's size-relative letterSpacing.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class PixelLetterSpacingSpan(
    private val letterSpacing: Float
) : MetricAffectingSpan() {

    private fun applyLetterSpacing(textPaint: TextPaint) {
        val fontSize = textPaint.textSize * textPaint.textScaleX
        // A zero size would divide by zero, so the paint is left unchanged; for example, 2 px at
        // size 20 and scale 1 gives 0.1.
        if (fontSize != 0.0f) {
            textPaint.letterSpacing = letterSpacing / fontSize
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }
}
