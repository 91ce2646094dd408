/*
 * Key-value state for saving, backed by a plain map and optional live data per key. Reads prefer a
 * live data value over the map. Writes update the map and any live data for the key. The provider
 * copies live data values and provider outputs into the map before bundling it.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.savedState

class SavedState(initialState: Map<String, Any?> = emptyMap()) {
    private val state = initialState.toMutableMap()
    private val providers: MutableMap<String, SavedStateRegistry.SavedStateProvider> = mutableMapOf()
    private val writableLiveData: MutableMap<String, MutableLiveData<Any?>> = mutableMapOf()
    private val liveData: MutableMap<String, MutableLiveData<Any?>> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? {
        return try {
            (liveData[key]?.value ?: state[key]) as T?
        } catch (e: ClassCastException) {
            remove<Any>(key)
            null
        }
    }

    /**
     * Returns only the map's value. Live data holders are discarded, not cleared.
     */
    fun <T> remove(key: String): T? {
        @Suppress("UNCHECKED_CAST")
        val latestValue = state.remove(key) as T?
        writableLiveData.remove(key)
        liveData.remove(key)
        return latestValue
    }

    operator fun <T: Any?> set(key: String, value: T) {
        state[key] = value
        writableLiveData[key]?.value = value
        liveData[key]?.value = value
    }

    /**
     * Iterates over copies of both maps, so changes made during iteration cannot disturb it.
     * Provider results are written second, so they win over live data for the same key.
     */
    val savedStateProvider = SavedStateRegistry.SavedStateProvider {
        // copy current flow and provider values into the state before bundling
        for ((key, flow) in liveData.toMap()) {
            set(key, flow.value)
        }
        for ((key, provider) in providers.toMap()) {
            set(key, provider.saveState())
        }

        savedState(state)
    }
}
