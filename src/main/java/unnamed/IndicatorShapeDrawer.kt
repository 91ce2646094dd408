package unnamed

import android.graphics.Canvas
import android.graphics.RectF
import com.yandex.div.internal.widget.indicator.IndicatorItemSize

/** Draws a page indicator's items of one shape: an item of the given size centred on a point, and the selected item in its rect. */
interface IndicatorShapeDrawer {
    fun drawItem(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        itemSize: IndicatorItemSize,
        backgroundColor: Int,
        borderWidth: Float,
        borderColor: Int
    )

    fun drawSelectedItem(canvas: Canvas, rect: RectF)
}
