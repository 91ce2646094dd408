package unnamed

import androidx.compose.foundation.lazy.LazyListLayoutInfo

/**
 * What a lazy list asks of its prefetch policy (written from NestedPrefetchController, its
 * implementer): it hears each scroll and layout change, and names the items to prefetch in a
 * nested list.
 */
interface PrefetchStrategy {
    fun onScroll(scope: PrefetchHandleProvider, delta: Float, layoutInfo: LazyListLayoutInfo)

    fun onLayoutChanged(scope: PrefetchHandleProvider, layoutInfo: LazyListLayoutInfo)

    fun onPrefetchItems(listener: IndexListener, firstVisibleItemIndex: Int)
}
