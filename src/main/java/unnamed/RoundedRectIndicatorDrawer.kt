/*
 * Draws page indicator items as rounded rectangles. drawItem centres a box of the item's own width
 * and height on the given point, while drawSelectedItem takes a ready box and reads the radius,
 * fill and border from the active shape in params. Both end in draw, which fills the box and then
 * strokes it. The two paints and the scratch rect are reused across calls, and each call
 * overwrites their colour, width and bounds.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.yandex.div.internal.widget.indicator.IndicatorItemSize
import com.yandex.div.internal.widget.indicator.IndicatorShape

/** Draws a page indicator's items as rounded rectangles (IndicatorFactory's drawer for a rounded-rect style), with their border. */
class RoundedRectIndicatorDrawer(private val params: IndicatorStyleParams) : IndicatorShapeDrawer {

    /**
     * Fill paint; its colour is set again on every draw, so no earlier item's colour carries over.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Border paint, stroke only; draw sets its colour and width each time it is used.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    /**
     * Scratch bounds that drawItem fills anew for each item rather than allocating a RectF per
     * draw.
     */
    private val rect = RectF()

    override fun drawItem(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        itemSize: IndicatorItemSize,
        backgroundColor: Int,
        borderWidth: Float,
        borderColor: Int
    ) {
        // The cast throws ClassCastException for any size other than RoundedRect.
        val size = itemSize as IndicatorItemSize.RoundedRect
        // Half the width and height on each side of the centre: centre (50, 20), width 10 and
        // height 6 give left 45, top 17, right 55, bottom 23.
        rect.set(
            centerX - size.itemWidth / 2f,
            centerY - size.itemHeight / 2f,
            centerX + size.itemWidth / 2f,
            centerY + size.itemHeight / 2f
        )
        draw(canvas, rect, size.cornerRadius, backgroundColor, borderWidth, borderColor)
    }

    override fun drawSelectedItem(canvas: Canvas, rect: RectF) {
        // Throws ClassCastException unless the active shape is a RoundedRect.
        val shape = params.activeShape as IndicatorShape.RoundedRect
        draw(canvas, rect, shape.itemSize.cornerRadius, shape.color, shape.strokeWidth, shape.strokeColor)
    }

    private fun draw(canvas: Canvas, rect: RectF, radius: Float, color: Int, borderWidth: Float, borderColor: Int) {
        paint.color = color
        canvas.drawRoundRect(rect, radius, radius, paint)
        // Filling first puts the border on top. A width of zero or less skips the stroke, and a
        // stroke is centred on the box's edge, so half of it falls outside.
        if (borderWidth > 0f) {
            strokePaint.color = borderColor
            strokePaint.strokeWidth = borderWidth
            canvas.drawRoundRect(rect, radius, radius, strokePaint)
        }
    }
}
