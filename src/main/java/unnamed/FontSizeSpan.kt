/*
 * Applies a typeface, and optionally a text size, to spanned text in both the draw and the measure
 * pass, so measured widths match what is drawn.
 */
package unnamed

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span which sets typeface and text size of the text using [MetricAffectingSpan].
 */
internal class FontSizeSpan(
    private val font: Typeface,
    private val textSize: Float?
) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint?) = applyFontStyle(textPaint)

    override fun updateMeasureState(textPaint: TextPaint) = applyFontStyle(textPaint)

    private fun applyFontStyle(textPaint: TextPaint?) {
        // Keeps the paint's current style, such as bold, and creates the given font in that style;
        // a null paint or typeface gives NORMAL.
        val oldStyle = textPaint?.typeface?.style ?: Typeface.NORMAL

        textPaint?.typeface = Typeface.create(font, oldStyle)
        // A null textSize leaves the paint's size as it was.
        if (textSize != null) {
            textPaint?.textSize = textSize
        }
    }
}
