/*
 * Holds a versioned value in a StateFlow that starts as MissingValue and applies updates
 * atomically.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.updateAndGet

class StateHolder<T : Any> {
    private val state = MutableStateFlow<BaseValue<T>>(MissingValue as BaseValue<T>)

    val value
        get() = state.value

    val stateFlow: StateFlow<BaseValue<T>>
        get() = state

    /**
     * An initial or missing state takes any update. A snapshot is replaced only by a strictly
     * higher version, so 3 replaces 2 but 3 does not replace 3. A Failure is never replaced.
     */
    fun updateState(
        newState: BaseValue<T>
    ): BaseValue<T> = state.updateAndGet { current ->
        when (current) {
            is InitialValue, MissingValue -> newState
            is ImmutableSnapshot -> if (newState.version > current.version) {
                newState
            } else current
            is Failure -> current
        }
    }
}
