/*
 * Paints multi-paragraph text stacked top to bottom, moving the canvas down by each paragraph's
 * height; save and restore undo those moves for the caller. A single paragraph or a solid brush is
 * drawn paragraph by paragraph with the given brush. A shader brush spanning several paragraphs
 * instead gets one shader sized to the widest paragraph and the summed height. That shader's local
 * matrix is moved up in step with the canvas.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.Shader
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import kotlin.math.max

fun MultiParagraph.paint(
    canvas: DrawingCanvas,
    brush: PaintBrush,
    alpha: Float,
    shadow: TextShadow?,
    decoration: TextDecorationStyle?,
    drawStyle: PrivateConstructorBase?,
    blendMode: Int
) {
    canvas.save()
    if (paragraphInfoList.size <= 1) {
        paintParagraphs(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
    } else if (brush is SolidColorBrush) {
        paintParagraphs(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
    } else if (brush is ShaderPaintBrush) {
        // With paragraph heights 20 and 30 and widths 100 and 80, the shader is sized 100 by 50.
        var totalHeight = 0f
        var maxIntrinsicWidth = 0f
        val measuredInfos: List<ParagraphInfo> = paragraphInfoList
        for (index in 0 until measuredInfos.size) {
            val paragraphInfo = measuredInfos[index]
            totalHeight += paragraphInfo.paragraph.height
            maxIntrinsicWidth = max(maxIntrinsicWidth, paragraphInfo.paragraph.width)
        }
        val shader: Shader = brush.createShader(packSize(maxIntrinsicWidth, totalHeight))
        // The shader spans all paragraphs, so it is shifted back by each drawn paragraph's height
        val matrix = Matrix()
        shader.getLocalMatrix(matrix)
        val paintedInfos: List<ParagraphInfo> = paragraphInfoList
        for (index in 0 until paintedInfos.size) {
            val paragraphInfo = paintedInfos[index]
            paragraphInfo.paragraph.paint(
                canvas,
                fromShader(shader),
                alpha,
                shadow,
                decoration,
                drawStyle,
                blendMode
            )
            canvas.translate(0f, paragraphInfo.paragraph.height)
            // The shift accumulates in one matrix, reaching -20 and then -50 from its starting
            // value, which keeps the gradient's origin at the top of the first paragraph.
            matrix.postTranslate(0f, -paragraphInfo.paragraph.height)
            shader.setLocalMatrix(matrix)
        }
    }
    canvas.restore()
}

private fun MultiParagraph.paintParagraphs(
    canvas: DrawingCanvas,
    brush: PaintBrush,
    alpha: Float,
    shadow: TextShadow?,
    decoration: TextDecorationStyle?,
    drawStyle: PrivateConstructorBase?,
    blendMode: Int
) {
    val infos: List<ParagraphInfo> = paragraphInfoList
    for (index in 0 until infos.size) {
        val paragraphInfo = infos[index]
        paragraphInfo.paragraph.paint(
            canvas,
            brush,
            alpha,
            shadow,
            decoration,
            drawStyle,
            blendMode
        )
        canvas.translate(0f, paragraphInfo.paragraph.height)
    }
}
