package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

/**
 * Makes the default [ContextValues]: nothing provided, so each key reads its local's default value
 * (through Compose's own empty map).
 */
internal object ContextValuesFactory {
    fun create(): ContextValues = object : ContextValues {
        override fun <T> get(key: CompositionLocal<T>): T = CompositionLocalMap.Empty[key]
    }
}
