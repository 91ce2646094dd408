/*
 * Paints a finished TextLayoutResult onto a Compose canvas. The overall style's brush or color,
 * shadow, decoration and draw style are read, with defaults when they are unset. The canvas is
 * clipped to the layout size only when the text overflows and overflow is not Visible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextOverflow

internal object TextLayoutPainter {
    fun drawTextLayout(canvas: Canvas, textLayoutResult: TextLayoutResult) {
        // Visible overflow deliberately lets text draw outside the layout, so no clip is applied
        // in that mode.
        val hasVisualOverflow = textLayoutResult.hasVisualOverflow &&
            textLayoutResult.layoutInput.overflow != TextOverflow.Visible
        if (hasVisualOverflow) {
            val width = textLayoutResult.size.width.toFloat()
            val height = textLayoutResult.size.height.toFloat()
            val clipRect = Rect(Offset.Zero, Size(width, height))
            // Saving before clipping lets the finally block restore the clip; the layer is saved
            // and restored only when hasVisualOverflow is true, so the two stay paired.
            canvas.save()
            canvas.clipRect(clipRect)
        }

        val spanStyle = textLayoutResult.layoutInput.style.toSpanStyle()
        val textDecoration = spanStyle.textDecoration ?: TextDecoration.None
        val shadow = spanStyle.shadow ?: Shadow.None
        val drawStyle = spanStyle.drawStyle ?: Fill
        // finally restores the canvas even if painting throws.
        try {
            val brush = spanStyle.brush
            if (brush != null) {
                // A brush takes its alpha from the foreground style and falls back to 1.0 when the
                // style is unspecified.
                val alpha = if (spanStyle.textForegroundStyle != TextForegroundStyle.Unspecified) spanStyle.textForegroundStyle.alpha else 1.0f
                textLayoutResult.multiParagraph.paint(canvas, brush, alpha, shadow, textDecoration, drawStyle)
            } else {
                // Without a brush, the foreground color is used, or Color.Unspecified when no
                // foreground style is set.
                val color = if (spanStyle.textForegroundStyle != TextForegroundStyle.Unspecified) spanStyle.textForegroundStyle.color else Color.Unspecified
                textLayoutResult.multiParagraph.paint(canvas, color, shadow, textDecoration, drawStyle)
            }
        } finally {
            if (hasVisualOverflow) {
                canvas.restore()
            }
        }
    }
}
