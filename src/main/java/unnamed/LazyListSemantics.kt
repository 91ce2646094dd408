/*
 * Supplies a semantic state for a lazy list. The state is built from the list state and kept
 * across recompositions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberLazyListSemanticState(
    state: LazyListState,
    reverse: Boolean,
): LazyLayoutSemanticState {
    // A new scroll source is created only when state or reverse changes.
    return remember(state, reverse) {
        state.createScrollSource(reverse)
    }
}
