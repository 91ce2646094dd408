/*
 * Wraps a value provided for a CompositionLocal, held as an explicit null, a MutableState, a plain
 * value or a compute lambda.
 */
package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy

class ProvidedValue<T>(
    val compositionLocal: CompositionLocal<T>,
    val value: T?,
    private val explicitNull: Boolean,
    val mutationPolicy: SnapshotMutationPolicy<T>?,
    val state: MutableState<T>?,
    val compute: (CompositionLocalAccessorScope.() -> T)?,
    val isDynamic: Boolean
) {
    var isOverridable: Boolean = true
        private set

    /**
     * explicitNull is checked first because a null value alone can't tell an intended null from an
     * absent one. An instance holding only compute falls through to the error.
     */
    fun resolve(): T {
        if (explicitNull) {
            return null as T
        }
        if (state != null) {
            return state.value
        }
        return value ?: error("Unexpected form of a provided value")
    }

    fun withoutOverride(): ProvidedValue<T> {
        this.isOverridable = false
        return this
    }

    fun requiresProvider(): Boolean {
        return (explicitNull || this.value != null) && !isDynamic
    }
}
