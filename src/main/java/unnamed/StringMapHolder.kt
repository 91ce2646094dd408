package unnamed

/**
 * Простая реализация [KeyValueStore], сохраняющая передаваемые данные в мапу и возвращающая её в виде [Map<String, String>]
 */
internal class StringMapHolder : KeyValueStore {

    private val map = linkedMapOf<String, String>()
    private val mapView: Map<String, String> = map

    override fun put(key: String, value: String) {
        map[key] = value
    }

    /**
     * Returns a fresh mutable copy, so edits by callers never reach the stored map.
     */
    override fun get() = mapView.toMutableMap()
}
