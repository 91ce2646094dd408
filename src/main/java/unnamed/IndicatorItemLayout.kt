/*
 * Computes a page indicator item's rectangle and style from the style params. Scroll offset, item
 * spacing and page width are stored by their setters and read by getItemRect, which slides the
 * item between neighbouring centres and keeps it inside the viewport. Widths, colours and style
 * come from the inactive shape, while the rectangle's height and fallback width come from the
 * active shape.
 */
package unnamed

import android.graphics.RectF

class IndicatorItemLayout(
    private val styleParams: IndicatorStyleParams
) : PageIndicatorRenderer {
    /**
     * Fraction of the scroll toward the next page, set by onPageScrolled.
     */
    private var positionOffset = 0f
    private var spaceBetweenCenters = 0f
    /**
     * Zero until setPageWidth runs; getItemRect then falls back to the active shape's width.
     */
    private var itemWidth = 0f
    private val rect = RectF()

    // Rounded rectangles grow by their stroke width on both sides
    private val shape = when (val shape = styleParams.inactiveShape) {
        is com.yandex.div.internal.widget.indicator.IndicatorShape.Circle -> shape.itemSize
        is com.yandex.div.internal.widget.indicator.IndicatorShape.RoundedRect -> shape.itemSize.copy(
            shape.itemSize.itemWidth + shape.strokeWidth,
            shape.itemSize.itemHeight + shape.strokeWidth
        )
    }

    override fun setPageWidth(width: Float) {
        itemWidth = width
    }

    override fun getItemWidth(position: Int): Float {
        return styleParams.inactiveShape.itemWidth
    }

    override fun getItemStyle(position: Int): com.yandex.div.internal.widget.indicator.IndicatorItemSize {
        return shape
    }

    override fun getItemColor(position: Int): Int {
        return styleParams.inactiveShape.color
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        this.positionOffset = positionOffset
    }

    override fun getSelectedItemColor(position: Int): Int {
        return styleParams.inactiveShape.strokeColor
    }

    override fun setItemSpacing(spaceBetweenCenters: Float) {
        this.spaceBetweenCenters = spaceBetweenCenters
    }

    override fun getItemRect(
        xOffset: Float,
        yOffset: Float,
        viewportWidth: Float,
        isLayoutRtl: Boolean
    ): RectF {
        val itemWidth = if (this.itemWidth != 0f) this.itemWidth else styleParams.activeShape.itemSize.width
        if (isLayoutRtl) {
            // In RTL the item moves left by the scrolled share of the spacing.
            val startPointX =
                xOffset - (positionOffset * spaceBetweenCenters).coerceAtMost(spaceBetweenCenters)
            rect.left = startPointX - itemWidth / 2
            rect.right =
                xOffset - (spaceBetweenCenters * positionOffset).coerceAtLeast(0f) + itemWidth / 2
        } else {
            // Example: xOffset 100, spacing 20, offset 0.5 and width 10 give left 105 and right
            // 115.
            val startPointX =
                xOffset + (spaceBetweenCenters * positionOffset).coerceAtLeast(0f)
            rect.left = startPointX - itemWidth / 2
            rect.right =
                xOffset + (spaceBetweenCenters * positionOffset).coerceAtMost(spaceBetweenCenters) + itemWidth / 2
        }
        rect.top = yOffset - styleParams.activeShape.itemSize.height / 2f
        rect.bottom = yOffset + styleParams.activeShape.itemSize.height / 2f

        // A left edge at -3 moves the rect 3 to the right; a right edge past viewportWidth moves
        // it left by the excess.
        if (rect.left < 0) {
            rect.offset(-rect.left, 0f)
        }

        if (rect.right > viewportWidth) {
            rect.offset(-(rect.right - viewportWidth), 0f)
        }

        return rect
    }
}
