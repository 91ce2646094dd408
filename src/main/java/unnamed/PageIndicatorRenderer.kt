/*
 * Draws a page indicator. Callers push spacing, page width and item count into it and report
 * scroll and selection. They then query per-position geometry, style, width and colours. The
 * setters and onPageSelected default to no-ops.
 */
package unnamed

import android.graphics.RectF
import com.yandex.div.internal.widget.indicator.IndicatorItemSize

interface PageIndicatorRenderer {
    fun setItemSpacing(spaceBetweenCenters: Float) {}
    fun setPageWidth(width: Float) {}
    fun setItemCount(count: Int) {}
    fun getItemRect(xOffset: Float, yOffset: Float, viewportWidth: Float, isLayoutRtl: Boolean): RectF
    fun getItemStyle(position: Int): IndicatorItemSize
    fun getItemWidth(position: Int): Float
    fun getItemColor(position: Int): Int
    fun onPageScrolled(position: Int, positionOffset: Float)
    fun onPageSelected(position: Int) {}
    fun getSelectedItemColor(position: Int): Int
}
