package unnamed

import androidx.compose.runtime.State

/**
 * Adds an element count to an Int State.
 */
interface IntSized : State<Int> {
    fun size(): Int
}
