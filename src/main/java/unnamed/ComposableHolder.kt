package unnamed

import androidx.compose.runtime.Composable

/**
 * Holds an optional composable content lambda that takes a parameter of type [P].
 */
class ComposableHolder<P> {

    /**
     * Only this class can assign content, and it stays null until then, so callers must handle
     * absence.
     */
    var content: (@Composable (P) -> Unit)? = null
        private set
}
