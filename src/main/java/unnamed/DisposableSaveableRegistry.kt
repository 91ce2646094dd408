/*
 * Wraps a Compose SaveableStateRegistry and forwards every registry call to it unchanged. It adds
 * dispose(), which runs the onDispose callback given at construction.
 */
package unnamed

import androidx.compose.runtime.saveable.SaveableStateRegistry

class DisposableSaveableRegistry(
    private val saveableStateRegistry: SaveableStateRegistry,
    private val onDispose: () -> Unit,
) : SaveableStateRegistry {

    override fun canBeSaved(value: Any): Boolean {
        return saveableStateRegistry.canBeSaved(value)
    }

    override fun consumeRestored(key: String): Any? {
        return saveableStateRegistry.consumeRestored(key)
    }

    override fun registerProvider(
        key: String,
        valueProvider: () -> Any?
    ): SaveableStateRegistry.Entry {
        return saveableStateRegistry.registerProvider(key, valueProvider)
    }

    override fun performSave(): Map<String, List<Any?>> {
        return saveableStateRegistry.performSave()
    }

    /**
     * Leaves the wrapped registry untouched: any cleanup is whatever onDispose does, and each call
     * runs the callback again.
     */
    fun dispose() {
        onDispose()
    }
}
