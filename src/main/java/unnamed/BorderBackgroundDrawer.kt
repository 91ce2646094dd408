/*
 * Draws the background fill and stroked border of one text range onto a canvas. The paint and
 * corner radii are worked out once, in the constructor, from the border, the display metrics and
 * the expression resolver. Each public draw call chooses which corners keep their radii. It then
 * calls drawBackgroundPath, which fills with a solid colour if there is one and then strokes the
 * border. The border is inset by half its stroke so the line stays inside the given bounds.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.Path
import android.graphics.Path.Direction
import android.graphics.RectF
import android.util.DisplayMetrics
import com.yandex.div2.DivSolidBackground
import com.yandex.div2.DivTextRangeBackground
import com.yandex.div2.DivTextRangeBorder
import kotlin.math.max

internal class BorderBackgroundDrawer(
    private val metrics: DisplayMetrics,
    private val border: DivTextRangeBorder?,
    private val background: DivTextRangeBackground?,
    private val canvas: Canvas,
    private val resolver: ExpressionResolver,
) {
    /**
     * This paint is used only for the border stroke, and the fill uses a fresh Paint on each call.
     */
    private val paint: Paint = Paint()
    /**
     * The value is null when there is no border, so drawBackground then draws sharp-cornered
     * rectangles.
     */
    private val cornerRadii: FloatArray? = border?.let {
        buildCornerRadii(it, metrics, resolver)
    }

    init {
        if (border != null) {
            paint.style = Style.STROKE
            paint.isAntiAlias = true

            paint.strokeWidth = border.stroke.toPixels(resolver, metrics)
            val borderStroke = border.stroke
            if (borderStroke?.color != null) {
                paint.color = borderStroke.color.evaluate(resolver)
            }
        }
    }

    fun drawBackground(left: Float, top: Float, right: Float, bottom: Float) {
        drawBackgroundPath(cornerRadii, left, top, right, bottom)
    }

    /**
     * This copies only indices 2–5 (the top-right and bottom-right x/y radii in Path.addRoundRect
     * order), so just the right-hand end is rounded.
     */
    fun drawTopBottomRoundedBorder(left: Float, top: Float, right: Float, bottom: Float) {
        val newRadii = FloatArray(8)

        cornerRadii?.let {
            newRadii[2] = it[2]
            newRadii[3] = it[3]
            newRadii[4] = it[4]
            newRadii[5] = it[5]
        }

        drawBackgroundPath(newRadii, left, top, right, bottom)
    }

    /**
     * An all-zero array still goes through addRoundRect, which gives square corners even when a
     * border has radii.
     */
    fun drawSquareBackground(left: Float, top: Float, right: Float, bottom: Float) {
        drawBackgroundPath(FloatArray(8), left, top, right, bottom)
    }

    /**
     * This copies only indices 0, 1, 6 and 7 (the top-left and bottom-left radii), so just the
     * left-hand end is rounded.
     */
    fun drawLeftRightRoundedBorder(left: Float, top: Float, right: Float, bottom: Float) {
        val newRadii = FloatArray(8)

        cornerRadii?.let {
            newRadii[0] = it[0]
            newRadii[1] = it[1]
            newRadii[6] = it[6]
            newRadii[7] = it[7]
        }

        drawBackgroundPath(newRadii, left, top, right, bottom)
    }

    private fun drawBackgroundPath(radii: FloatArray?, left: Float, top: Float, right: Float, bottom: Float) {
        val backgroundRect = RectF()
        backgroundRect.set(left, top, right, bottom)

        // Only a DivSolidBackground gives a colour, and any other background type, or none, skips
        // the fill.
        val backgroundColor = background?.value().let {
            when (it) {
                is DivSolidBackground -> it.color.evaluate(resolver)
                else -> null
            }
        }

        backgroundColor?.let { bgColor ->
            val backgroundPaint = Paint()
            backgroundPaint.style = Style.FILL
            backgroundPaint.color = bgColor
            val path = buildRoundedPath(radii, backgroundRect)
            canvas.drawPath(path, backgroundPaint)
        }

        // The border is drawn after the fill so the stroke sits on top of it.
        drawBorderPath(radii, left, top, right, bottom)
    }

    private fun drawBorderPath(radii: FloatArray?, left: Float, top: Float, right: Float, bottom: Float) {
        // With no stroke there is no border, so nothing is drawn past the fill.
        if (border?.stroke == null) return

        val borderRect = RectF()

        // A centred stroke spreads half its width on each side, so the rect is inset by half. For
        // example, a 4px stroke on 0..100 strokes 2..98, and edges are clamped at 0.
        val lineWidth = border.stroke!!.toPixels(resolver, metrics) / 2
        borderRect.set(
            max(0F, left + lineWidth),
            max(0F, top + lineWidth),
            max(0F, right - lineWidth),
            max(0F, bottom - lineWidth)
        )

        // Recalculate radii after reducing border rect
        val newRadii = radii?.let { cornerRadii ->
            FloatArray(cornerRadii.size) { i ->
                val radius = cornerRadii[i] - lineWidth
                // Radii shrink by the same half width so the curve follows the inset edge. For
                // example, a radius of 10 with a 4px stroke becomes 8, and a radius smaller than
                // the half width becomes 0.
                max(0F, radius)
            }
        }

        canvas.drawPath(buildRoundedPath(newRadii, borderRect), paint)
    }

    private fun buildRoundedPath(radii: FloatArray?, rect: RectF): Path {
        val path = Path()
        path.reset()

        // Null radii come only from drawBackground when no border was given.
        if (radii == null) {
            path.addRect(rect, Direction.CW)
        } else {
            path.addRoundRect(rect, radii, Direction.CW)
        }

        path.close()

        return path
    }
}
