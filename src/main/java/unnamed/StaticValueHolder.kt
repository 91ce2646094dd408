/*
 * Holds a fixed composition local value that every read returns, ignoring the map. It converts
 * into a non-dynamic provided value with no mutation policy, state or compute function. The
 * suppression lets it implement the runtime's internal ValueHolder type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.PersistentCompositionLocalMap as ServedPersistentCompositionLocalMap
import androidx.compose.runtime.ProvidedValue as ServedProvidedValue
import androidx.compose.runtime.ValueHolder as ServedValueHolder

internal data class StaticValueHolder<T>(
    val value: T,
) : ServedValueHolder<T> {
    /**
     * This ignores the map and always returns the constructed value.
     */
    override fun readValue(
        map: ServedPersistentCompositionLocalMap,
    ): T = value

    override fun toProvided(local: CompositionLocal<T>): ServedProvidedValue<T> =
        ServedProvidedValue(
            compositionLocal = local,
            value = value,
            explicitNull = value == null,
            mutationPolicy = null,
            state = null,
            compute = null,
            isDynamic = false,
        )
}
