/*
 * Draws circular indicator items on a Canvas, reusing one Paint and one RectF so no draw call
 * allocates. Regular items use the colour the caller passes, and the selected item uses the active
 * shape colour from the style params.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.yandex.div.internal.widget.indicator.IndicatorItemSize

class CircleIndicatorDrawer(private val params: IndicatorStyleParams) : IndicatorShapeDrawer {

    private val paint = Paint()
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
        // Any item size other than a circle throws ClassCastException here.
        val shapeSize = itemSize as IndicatorItemSize.Circle
        val paint = this.paint
        paint.color = backgroundColor
        // The rect is centred on the given point, so its centre equals the inputs: radius 4 at
        // (10, 10) spans 6 to 14 on both axes.
        rect.set(
            centerX - shapeSize.radius,
            centerY - shapeSize.radius,
            centerX + shapeSize.radius,
            centerY + shapeSize.radius
        )
        canvas.drawCircle(rect.centerX(), rect.centerY(), shapeSize.radius, this.paint)
    }

    override fun drawSelectedItem(canvas: Canvas, rect: RectF) {
        val paint = this.paint
        paint.color = params.activeShape.color
        // The radius is half the rect's width, and the rect's height is not used.
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint)
    }
}
