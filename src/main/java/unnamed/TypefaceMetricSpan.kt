/*
 * Sets a typeface on the paint both when measuring and when drawing, so measured widths match the
 * drawn text; a null typeface resets the paint to the default.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class TypefaceMetricSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(drawState: TextPaint) = applyTypeface(drawState)

    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint)

    private fun applyTypeface(paint: Paint) {
        paint.typeface = typeface
    }
}
