/*
 * Remembers a LazyListBeyondBoundsState across recompositions and builds a new one only when the
 * list state or the item count changes. The file-level suppressions allow this library class to be
 * referenced here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.foundation.lazy.LazyListBeyondBoundsState
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberLazyListBeyondBounds(
	state: LazyListState,
	beyondBoundsItemCount: Int
): LazyLayoutBeyondBoundsState {
	return remember(state, beyondBoundsItemCount) {
		LazyListBeyondBoundsState(state, beyondBoundsItemCount)
	}
}
