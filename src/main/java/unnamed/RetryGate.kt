package unnamed

/**
 * The process-wide allowance of network retries (RetryInterceptor asks it before each retry). The
 * first commit does not show its rule; chosen here: a bucket of three retries, one more every two
 * seconds, so a backend that stays unreachable is given up on instead of being retried forever.
 */
class RetryGate private constructor() {
    private var tokens = CAPACITY
    private var refilledAt = System.nanoTime() / 1_000_000

    /** Whether one more retry may go now; a retry it lets through uses one of the allowance. */
    @Synchronized
    fun canRetry(): Boolean {
        val now = System.nanoTime() / 1_000_000
        val refills = ((now - refilledAt) / REFILL_MS).toInt()
        if (refills > 0) {
            tokens = minOf(CAPACITY, tokens + refills)
            // A full allowance starts its next period now.
            refilledAt = if (tokens == CAPACITY) now else refilledAt + refills * REFILL_MS
        }
        if (tokens == 0) return false
        tokens--
        return true
    }

    companion object {
        private const val CAPACITY = 3
        private const val REFILL_MS = 2_000L

        val instance = RetryGate()
    }
}
