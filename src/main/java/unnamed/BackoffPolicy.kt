package unnamed

/** How long to wait before the next retry, by attempt number. */
interface BackoffPolicy {
    fun nextBackoffDelay(currentAttempt: Int): Long
}
