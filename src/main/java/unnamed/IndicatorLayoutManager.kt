/*
 * Lays out page-indicator items from one style. Every item takes its width and color from the
 * inactive shape, and its selected color from that shape's stroke color. getItemRect builds a
 * rectangle sized from the active shape that stretches between two neighbouring centers as a page
 * scrolls. setItemSpacing, setPageWidth and onPageScrolled store the state that getItemRect later
 * reads. Each call to getItemRect overwrites and returns one shared RectF.
 */
package unnamed

import android.graphics.RectF
import com.yandex.div.internal.widget.indicator.IndicatorItemSize
import com.yandex.div.internal.widget.indicator.IndicatorShape

class IndicatorLayoutManager(
    private val styleParams: IndicatorStyleParams
) : PageIndicatorRenderer {

    /**
     * The shape is built once at construction. For a RoundedRect, the item's width and height are
     * each increased by its stroke width.
     */
    private val itemShape: IndicatorItemSize =
        when (val itemConfig = styleParams.inactiveShape) {
            is IndicatorShape.Circle -> itemConfig.itemSize
            is IndicatorShape.RoundedRect -> itemConfig.itemSize.copy(
                itemConfig.itemSize.itemWidth + itemConfig.strokeWidth,
                itemConfig.itemSize.itemHeight + itemConfig.strokeWidth
            )
        }

    /**
     * Scroll fraction from onPageScrolled. From 0 to 0.5 getItemRect moves the leading edge toward
     * the next center, and from 0.5 to 1 it moves the trailing edge after it.
     */
    private var scrollOffset = 0F
    /**
     * Distance between neighbouring item centers. It caps how far either edge can move, so a value
     * of zero keeps the rect at its item width.
     */
    private var spaceBetweenCenters = 0f
    /**
     * Set by setPageWidth. Zero means it is unset, and getItemRect then uses the active shape's
     * width.
     */
    private var itemWidth = 0f

    // Reusing the inner rectangle to eliminate extra memory usage.
    private val rect = RectF()

    override fun setItemSpacing(spaceBetweenCenters: Float) {
        this.spaceBetweenCenters = spaceBetweenCenters
    }

    override fun setPageWidth(width: Float) {
        this.itemWidth = width
    }

    /**
     * Position is ignored, so every item reports the inactive shape's width.
     */
    override fun getItemWidth(position: Int): Float {
        return styleParams.inactiveShape.itemWidth
    }

    override fun getItemStyle(position: Int): IndicatorItemSize {
        return itemShape
    }

    override fun getItemColor(position: Int): Int {
        return styleParams.inactiveShape.color
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        this.scrollOffset = positionOffset
    }

    /**
     * The selected color comes from the inactive shape's stroke color.
     */
    override fun getSelectedItemColor(position: Int): Int {
        return styleParams.inactiveShape.strokeColor
    }

    /**
     * Returns the shared rect, so a caller must read it before the next call. The rect starts at
     * the center given by xOffset and grows toward the next center as scrollOffset rises. It is
     * then shifted to stay within 0..viewportWidth.
     */
    override fun getItemRect(
        xOffset: Float,
        yOffset: Float,
        viewportWidth: Float,
        isLayoutRtl: Boolean
    ): RectF {
        // This local shadows the field. An unset page width (0) falls back to the active shape's
        // width.
        val itemWidth = if (itemWidth == 0f) styleParams.activeShape.itemSize.width else itemWidth
        rect.top = yOffset - styleParams.activeShape.itemSize.height / 2f
        if (isLayoutRtl) {
            // In RTL the rect stretches to the left. With spacing 20, width 10, x 50 and offset
            // 0.25, right = 50 - 0 + 5 = 55 and left = 50 - 10 - 5 = 35.
            rect.right = xOffset - MathUtils.max(spaceBetweenCenters * (scrollOffset - .5f) * 2, 0f) + itemWidth / 2f
            rect.left = xOffset - MathUtils.min(spaceBetweenCenters * scrollOffset * 2, spaceBetweenCenters) - itemWidth / 2f
        } else {
            // Until offset 0.5 only the right edge moves, and it reaches the next center at 0.5.
            // After that the left edge follows. With spacing 20, width 10, x 50 and offset 0.75,
            // right = 50 + 20 + 5 = 75 and left = 50 + 10 - 5 = 55.
            rect.right = xOffset + MathUtils.min(spaceBetweenCenters * scrollOffset * 2, spaceBetweenCenters) + itemWidth / 2f
            rect.left = xOffset + MathUtils.max(spaceBetweenCenters * (scrollOffset - .5f) * 2, 0f) - itemWidth / 2f
        }
        rect.bottom = yOffset + styleParams.activeShape.itemSize.height / 2f

        // Shifts the rect right so it starts at 0, keeping its width.
        if (rect.left < 0) {
            rect.offset(-rect.left, 0f)
        }
        // This runs after the left shift, so when the rect is wider than viewportWidth the right
        // edge wins and left becomes negative.
        if (rect.right > viewportWidth) {
            rect.offset(-(rect.right - viewportWidth), 0f)
        }
        return rect
    }
}
