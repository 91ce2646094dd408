/*
 * Stores string values by key and returns all of them as a nullable map.
 */
package unnamed

interface KeyValueStore {
    fun put(key: String, value: String)
    fun get(): Map<String, String>?
}
