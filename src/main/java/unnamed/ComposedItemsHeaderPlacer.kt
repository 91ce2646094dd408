@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.foundation.lazy.LazyListMeasuredItem
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import kotlin.math.max
import kotlin.math.min

object ComposedItemsHeaderPlacer {

    /**
     * composedVisibleItems must be non-empty, because first() throws otherwise. Returns null when
     * no header index is at or before the first visible item.
     */
    fun layoutStickyHeader(
        composedVisibleItems: MutableList<LazyListMeasuredItem>,
        itemProvider: LazyListMeasuredItemProvider,
        headerIndexes: List<Int>,
        beforeContentPadding: Int,
        layoutWidth: Int,
        layoutHeight: Int
    ): LazyListMeasuredItem? {
        val firstItemIndex = composedVisibleItems.first().index

        // find the current sticky header and the index of the next one.
        var currentStickyHeaderIndex: Int = -1
        var currentHeaderPosition = -1
        var nextHeaderPosition = -1
        // headerIndexes must be ascending, since the scan stops at the first header past the first
        // visible item. For example, headers [0, 5, 12] with first visible 8 give current 5 and
        // next 12.
        for ((i, headerIndex) in headerIndexes.withIndex()) {
            if (headerIndex <= firstItemIndex) {
                currentHeaderPosition = i
                currentStickyHeaderIndex = headerIndex
                nextHeaderPosition = if (currentHeaderPosition + 1 in 0.rangeTo(
                        headerIndexes.lastIndex
                    )
                ) headerIndexes[currentHeaderPosition + 1] else -1
                continue
            }
            break
        }

        // find the offset of the current sticky header and the next sticky header
        var currentStickyHeaderOffset = Int.MIN_VALUE
        var nextStickyHeaderOffset = Int.MIN_VALUE
        var currentStickyHeaderIndexInList: Int = -1
        // Offsets stay Int.MIN_VALUE when that header is not among the composed items.
        for (i in 0 until composedVisibleItems.size) {
            val item = composedVisibleItems[i]
            if (item.index == currentStickyHeaderIndex) {
                currentStickyHeaderOffset = item.offset
                currentStickyHeaderIndexInList = i
            } else if (item.index == nextHeaderPosition) {
                nextStickyHeaderOffset = item.offset
            }
        }

        if (currentStickyHeaderIndex == -1) return null

        // get or compose the current sticky header
        val stickyHeaderItem = itemProvider.getAndMeasure(currentStickyHeaderIndex)
        stickyHeaderItem.nonScrollableItem = true

        // The header sticks at -beforeContentPadding unless its own item sits lower. With padding
        // 10, offset 30 stays 30 and -50 becomes -10.
        val headerOffset = if (currentStickyHeaderOffset != Int.MIN_VALUE) {
            val offset = -beforeContentPadding
            max(offset, currentStickyHeaderOffset)
        } else {
            -beforeContentPadding
        }

        // The next header pushes this one up. With next at 40 and size 50, the header moves to
        // -10.
        val finalOffset =
            if (nextStickyHeaderOffset != Int.MIN_VALUE) {
                min(
                    headerOffset,
                    nextStickyHeaderOffset - stickyHeaderItem.size
                )
            } else headerOffset

        stickyHeaderItem.position(
            finalOffset,
            layoutWidth, layoutHeight
        )

        // Replaces the header's own entry when it was composed; otherwise it is inserted first.
        if (currentStickyHeaderIndexInList != -1) {
            composedVisibleItems.set(
                currentStickyHeaderIndexInList, stickyHeaderItem
            )
        } else {
            composedVisibleItems.add(0, stickyHeaderItem)
        }

        return stickyHeaderItem
    }
}
