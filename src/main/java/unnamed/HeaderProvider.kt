package unnamed

/**
 * Source of request headers and a single value loaded on demand.
 */
interface HeaderProvider {
    /**
     * Emits the current header map, and again whenever it changes.
     */
    fun observeHeaders(): CollectableFlow<Map<String, String>>
    suspend fun loadValue(): String
}
