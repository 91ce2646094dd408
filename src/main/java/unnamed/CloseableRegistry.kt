/*
 * Keeps AutoCloseable resources under string keys and closes them together when the registry
 * closes. A lock guards the map. A volatile flag makes additions after closing get closed at once
 * instead of stored. Putting a resource under a key that is already taken closes the one it
 * displaced.
 */
package unnamed

internal class CloseableRegistry {

    private val keyedCloseables = LinkedHashMap<String, AutoCloseable>()
    private val closeables = LinkedHashSet<AutoCloseable>()
    private val lock = SynchronizedObject()

    @Volatile
    private var closed = false

    /**
     * Any exception from close is rethrown wrapped in a RuntimeException. A null argument does
     * nothing.
     */
    private fun closeQuietly(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun addCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }

        var previous: AutoCloseable? = null
        synchronized(lock) {
            previous = keyedCloseables.put(key, closeable)
        }

        // Runs outside the lock. previous is null when the key was new, so nothing is closed.
        closeQuietly(previous)
    }

    fun close() {
        if (closed) return

        closed = true

        synchronized(lock) {
            for (closeable in keyedCloseables.values) {
                closeQuietly(closeable)
            }

            for (closeable in closeables) {
                closeQuietly(closeable)
            }

            closeables.clear()
        }
    }

    fun <T : AutoCloseable> getCloseable(key: String): T? {
        synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            return keyedCloseables[key] as T?
        }
    }
}
