package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A [MetricAffectingSpan] that applies fontFeatureSettings to a range of text.
 * The settings are applied to the text paint in both measurement and drawing.
 */
class FontFeatureSpan(private val settings: String) : MetricAffectingSpan() {
    /**
     * Applied in both states so measured widths match the drawn glyphs.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.fontFeatureSettings = settings
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.fontFeatureSettings = settings
    }
}
