package unnamed

import androidx.compose.runtime.MutableState

/**
 * readState registers a dependency on the state, and writeState writes to it.
 */
@JvmInline
value class InvalidationTrigger(
    private val state: MutableState<Unit> =
        androidx.compose.runtime.mutableStateOf(Unit, androidx.compose.runtime.neverEqualPolicy())
) {
    fun readState() {
        // Only reads the state so that the reader observes it.
        state.value
    }

    fun writeState() {
        state.value = Unit
    }
}
