package unnamed

import androidx.compose.runtime.Composable

/**
 * Holds an optional composable content lambda that takes a parameter of type [P].
 */
class ComposableHolder<P>(content: (@Composable (P) -> Unit)? = null) {

    /**
     * Only the constructor assigns content, and a holder built without it keeps null, so callers
     * must handle absence.
     */
    var content: (@Composable (P) -> Unit)? = content
        private set
}
