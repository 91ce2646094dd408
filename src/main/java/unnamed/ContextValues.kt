/*
 * Reads a value by CompositionLocal key and exposes one shared default instance.
 */
package unnamed

import androidx.compose.runtime.CompositionLocal

public interface ContextValues {

    public operator fun <T : Any?> get(key: CompositionLocal<T>): T

    public companion object {
        private val defaultContext = ContextValuesFactory.create()

        public fun getDefault(): ContextValues = defaultContext
    }
}
