package unnamed

import androidx.compose.runtime.State

/**
 * Adds an element count to a State whose Int value may be null.
 */
interface IntSized : State<Int?> {
    fun size(): Int
}
