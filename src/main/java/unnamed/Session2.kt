package unnamed

/**
 * Exposes current state and close().
 */
interface Session {
    val state: Ql0
    fun close()
}
