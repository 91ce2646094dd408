/*
 * Span that applies a Compose DrawStyle to Android text paint. Fill switches the paint to fill
 * style, while Stroke sets stroke style and copies width, miter, join, cap and path effect,
 * converting the Compose enums to Paint ones. As an UpdateAppearance span it changes only how
 * glyphs are drawn, not their measurement.
 */
package unnamed

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(private val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
    /**
     * A null paint is ignored and nothing changes.
     */
    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.run {
            when (drawStyle) {
                Fill -> {
                    this.setStyle(Paint.Style.FILL)
                }
                is Stroke -> {
                    this.style = Paint.Style.STROKE
                    this.strokeWidth = drawStyle.width
                    this.strokeMiter = drawStyle.miter
                    this.strokeJoin = drawStyle.join.toPaintJoin()
                    this.strokeCap = drawStyle.cap.toPaintCap()
                    // A stroke without a path effect sets null here, clearing any effect the paint
                    // already carried.
                    this.pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }

    private fun StrokeCap.toPaintCap(): Paint.Cap {
        return when (this) {
            StrokeCap.Butt -> Paint.Cap.BUTT
            StrokeCap.Round -> Paint.Cap.ROUND
            StrokeCap.Square -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    private fun StrokeJoin.toPaintJoin(): Paint.Join {
        return when (this) {
            StrokeJoin.Miter -> Paint.Join.MITER
            StrokeJoin.Round -> Paint.Join.ROUND
            StrokeJoin.Bevel -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }
}
