/*
 * Holds Navigation2 objects by string key in insertion order. Each one is cleared when
 * putViewModel replaces it or clearViewModels empties the map, and keys returns a copy.
 */
package unnamed

open class Co5 {
    private val viewModels: MutableMap<String, Navigation2> = LinkedHashMap()

    fun clearViewModels() {
        viewModels.values.forEach { it.clear() }
        viewModels.clear()
    }

    fun getViewModel(key: String): Navigation2? {
        return viewModels[key]
    }

    fun keys(): Set<String> {
        return HashSet(viewModels.keys)
    }

    fun putViewModel(key: String, viewModel: Navigation2) {
        viewModels.put(key, viewModel)?.clear()
    }
}
