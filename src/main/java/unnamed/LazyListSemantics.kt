package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberLazyListSemanticState(
    state: LazyListState,
    reverse: Boolean,
): LazyListSemanticState {
    // Recreated only when state or reverse changes. Otherwise the remembered instance is reused.
    return remember(state, reverse) {
        state.createScrollSource(reverse)
    }
}
