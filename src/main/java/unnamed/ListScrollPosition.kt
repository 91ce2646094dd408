/*
 * Keeps a lazy list's first visible item index and its offset in int state objects, updated from
 * measure results, direct snaps or key lookups. applyMeasureResult records the first visible
 * item's key and, once any items have been measured, moves index, offset and the prefetch range
 * together. snapTo forgets that key, so a later findIndexForKey keeps the restored index rather
 * than following an old item.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState
import androidx.compose.foundation.lazy.layout.findIndexByKey
import androidx.compose.runtime.MutableIntState

/**
 * Stores index and scroll offset of a list.
 */
class ListScrollPosition(initialIndex: Int, initialScrollOffset: Int) {

    private val indexState: MutableIntState = stateForCode(initialIndex)
    private val scrollOffsetState: MutableIntState = stateForCode(initialScrollOffset)
    /**
     * Nearest-range tracker with a window of 30 and 100 extra items, moved on each position
     * update.
     */
    val prefetchState: LazyLayoutNearestRangeState = LazyLayoutNearestRangeState(initialIndex, 30, 100)

    private var lastKnownKey: Any? = null

    var index: Int
        get() = indexState.intValue
        set(index) { indexState.intValue = index }

    var scrollOffset: Int
        get() = scrollOffsetState.intValue
        private set(scrollOffset) {
            scrollOffsetState.intValue = scrollOffset
        }

    private var hasMeasured = false

    private fun updateIndexAndOffset(newIndex: Int, newScrollOffset: Int) {
        require(newIndex >= 0.0f) { "Index should be non-negative ($newIndex)" }
        index = newIndex
        prefetchState.update(newIndex)
        scrollOffset = newScrollOffset
    }

    fun snapTo(newIndex: Int, newScrollOffset: Int) {
        updateIndexAndOffset(newIndex, newScrollOffset)
        lastKnownKey = null
    }

    fun applyMeasureResult(measureResult: LazyListMeasureResult) {

        lastKnownKey = measureResult.firstVisibleItem?.key

        // e.g. snapTo(5, 0) survives an empty first pass; once anything has been measured, an
        // empty result resets index to 0.
        if (!hasMeasured && measureResult.totalItemsCount <= 0) {
            // keep the current position until something has been measured
            return
        }

        hasMeasured = true
        val newOffset = measureResult.firstVisibleItemScrollOffset
        check(newOffset >= 0.0f) { "scrollOffset should be non-negative ($newOffset)" }

        updateIndexAndOffset(measureResult.firstVisibleItem?.index ?: 0, newOffset)
    }

    fun updateScrollOffset(scrollPosition: Int) {
        check(scrollPosition >= 0.0f) { "scrollOffset should be non-negative ($scrollPosition)" }
        scrollOffset = scrollPosition
    }

    /**
     * If the remembered key now sits at an index other than restoredIndex, that index replaces the
     * stored one and is returned.
     */
    fun findIndexForKey(itemProvider: LazyLayoutItemProvider, restoredIndex: Int): Int {
        val key = lastKnownKey
        val newIndex = itemProvider.findIndexByKey(key, restoredIndex)
        if (restoredIndex != newIndex) {
            index = newIndex
            prefetchState.update(restoredIndex)
        }
        return newIndex
    }
}
