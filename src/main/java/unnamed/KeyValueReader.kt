/*
 * Read-only string lookup by key, with a nullable result.
 */
package unnamed

interface KeyValueReader {
    operator fun get(key: String): String?
}
