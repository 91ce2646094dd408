package unnamed

/**
 * Decides, from the errors seen, whether token requests are held back for a while.
 */
interface ErrorPolicy {
    fun isBlocked(): Boolean
    fun registerError(error: Throwable)
    fun getLastError(): Throwable?
    fun reset()
}
