package unnamed

import androidx.compose.runtime.d
import androidx.compose.runtime.g

class ProvidedValue<T>(
    val compositionLocal: g<T>,
    val value: T?,
    private val explicitNull: Boolean,
    val mutationPolicy: SnapshotMutationPolicy<T>?,
    val state: MutableState<T>?,
    val compute: (CompositionScope.() -> T)?,
    val isDynamic: Boolean
) {
    var isOverridable: Boolean = true
        private set

    fun resolve(): T {
        // Checked first, because an explicit null would otherwise reach the fallback call below.
        if (explicitNull) {
            return null as T
        }
        if (state != null) {
            return state.getValue()
        }
        return value ?: d.u("Unexpected form of a provided value")
    }

    fun withoutOverride(): ProvidedValue<T> {
        this.isOverridable = false
        return this
    }

    fun requiresProvider(): Boolean {
        // True only for a fixed value or an explicit null, and never when isDynamic is set.
        return (explicitNull || this.value != null) && !isDynamic
    }
}
