/*
 * Adapts a LazyListState to LazyLayoutSemanticState, so semantics can query scroll position,
 * extent, viewport and collection shape. The suppressed visibility errors let this file call
 * Compose's internal estimatedLazy helpers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.layout.estimatedLazyMaxScrollOffset
import androidx.compose.foundation.lazy.layout.estimatedLazyScrollOffset
import androidx.compose.ui.semantics.CollectionInfo

internal fun LazyListState.createScrollSource(reverse: Boolean): LazyLayoutSemanticState {
    return object : LazyLayoutSemanticState {
        override val contentPadding: Int
            // The padding is the sum of the layout's padding before and after the content.
            get() = layoutInfo.beforeContentPadding + layoutInfo.afterContentPadding

        /**
         * Delegates to the list state's own suspending scrollToItem.
         */
        override suspend fun scrollToItem(index: Int) {
            this@createScrollSource.scrollToItem(index)
        }

        /**
         * Both offsets are estimates derived from the first visible item's index and pixel offset,
         * recomputed on every read; they are not measured distances.
         */
        override val scrollOffset: Float
            get() = estimatedLazyScrollOffset(
                firstVisibleItemIndex,
                firstVisibleItemScrollOffset,
            )

        /**
         * canScrollForward is passed so the maximum estimate can account for whether the list can
         * still move toward its end.
         */
        override val maxScrollOffset: Float
            get() = estimatedLazyMaxScrollOffset(
                firstVisibleItemIndex,
                firstVisibleItemScrollOffset,
                canScrollForward
            )

        /**
         * Vertical lists report (-1, 1) and horizontal lists report (1, -1).
         */
        override fun collectionInfo(): CollectionInfo {
            return if (layoutInfo.orientation == Orientation.Vertical) {
                CollectionInfo(-1, 1)
            } else {
                CollectionInfo(1, -1)
            }
        }

        override val viewport: Int
            // Vertical lists take the viewport's height and any other orientation its width.
            get() = if (layoutInfo.orientation == Orientation.Vertical)
                layoutInfo.viewportSize.height
            else
                layoutInfo.viewportSize.width
    }
}
