package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.yandex.div.internal.widget.indicator.b

class CircleIndicatorDrawer(private val params: IndicatorStyleParams) : IndicatorShapeDrawer {

    /**
     * One Paint is shared by both draw methods, so each call sets its color before drawing.
     */
    private val paint = Paint()
    private val rect = RectF()

    override fun drawItem(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        itemSize: b,
        backgroundColor: Int,
        borderWidth: Float,
        borderColor: Int
    ) {
        // Any item size other than b.a throws ClassCastException here.
        val shapeSize = itemSize as b.a
        val paint = this.paint
        paint.color = backgroundColor
        rect.set(
            centerX - shapeSize.d(),
            centerY - shapeSize.d(),
            centerX + shapeSize.d(),
            centerY + shapeSize.d()
        )
        canvas.drawCircle(rect.centerX(), rect.centerY(), shapeSize.d(), this.paint)
    }

    override fun drawSelectedItem(canvas: Canvas, rect: RectF) {
        val paint = this.paint
        paint.color = params.activeShape.color
        // Radius is half the rect width, so the circle always fits the width.
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint)
    }
}
