/*
 * Prefetches the item just beyond the visible range in the scroll direction and tracks one handle
 * for it. onScroll picks that index, requests a new handle when the index changes, and marks the
 * handle urgent once this scroll step would reach the item. onLayoutChanged drops the handle when
 * the layout no longer places the prefetched index next to the visible items. onPrefetchItems
 * reports a fixed run of indices starting at the first visible one.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListLayoutInfo as LayoutInfo

import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState

internal class NestedPrefetchController(
    private val nestedPrefetchItemCount: Int,
) : PrefetchStrategy {

    /**
     * A value of −1 means nothing is prefetched, and onLayoutChanged does nothing in that state.
     */
    private var prefetchedIndex = -1
    private var isForward = false
    private var prefetchHandle: LazyLayoutPrefetchState.PrefetchHandle? = null

    override fun onScroll(
        scope: PrefetchHandleProvider,
        delta: Float,
        layoutInfo: LayoutInfo,
    ) {
        if (layoutInfo.visibleItemsInfo.isEmpty()) return

        // A negative delta counts as forward, toward higher indices.
        val isForward = delta < 0
        val nextIndex = if (isForward) {
            layoutInfo.visibleItemsInfo.last().index + 1
        } else {
            layoutInfo.visibleItemsInfo.first().index - 1
        }
        if (nextIndex !in 0..<layoutInfo.totalItemsCount) return

        if (nextIndex != prefetchedIndex) {
            // The old handle is cancelled only when the direction flips.
            if (this.isForward != isForward) {
                prefetchHandle?.cancel()
            }
            this.isForward = isForward
            prefetchedIndex = nextIndex
            prefetchHandle = scope.getInterval(nextIndex)
        }

        // Calls markAsUrgent() once the distance left to the viewport edge is smaller than this scroll step.
        if (isForward) {
            val lastItem = layoutInfo.visibleItemsInfo.last()
            // Example: last item offset 900, size 200, viewport 0 to 1000, so 100 px are hidden. A
            // delta of −150 gives 100 < 150, so the handle is marked urgent.
            if (lastItem.offset + lastItem.size + layoutInfo.viewportStartOffset
                - layoutInfo.viewportEndOffset < -delta
            ) {
                prefetchHandle?.markAsUrgent()
            }
        } else {
            val firstItem = layoutInfo.visibleItemsInfo.first()
            if (layoutInfo.viewportStartOffset - firstItem.offset < delta) {
                prefetchHandle?.markAsUrgent()
            }
        }
    }

    override fun onLayoutChanged(
        scope: PrefetchHandleProvider,
        layoutInfo: LayoutInfo,
    ) {
        if (prefetchedIndex == -1 || layoutInfo.visibleItemsInfo.isEmpty()) return
        val nextIndex = if (isForward) {
            layoutInfo.visibleItemsInfo.last().index + 1
        } else {
            layoutInfo.visibleItemsInfo.first().index - 1
        }
        // If the neighbour index has moved, the prefetched item is stale. The state is reset to
        // −1, so the next scroll starts over.
        if (prefetchedIndex != nextIndex) {
            prefetchedIndex = -1
            prefetchHandle?.cancel()
            prefetchHandle = null
        }
    }

    override fun onPrefetchItems(listener: IndexListener, firstVisibleItemIndex: Int) {
        // Example: count 2 and first visible index 5 report 5 and 6. A count of zero reports
        // nothing.
        repeat(nestedPrefetchItemCount) { listener.onIndexSelected(firstVisibleItemIndex + it) }
    }
}
