/*
 * Computes retry delays that double per attempt from a 2-second base, with the doubling capped at
 * attempt 3, plus random jitter.
 */
package unnamed

import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class ExponentialBackoffPolicy(
) : BackoffPolicy {

    private val random = Random()
    private val baseDelayMillis: Long =
        TimeUnit.SECONDS.toMillis(2L)

    override fun nextBackoffDelay(currentAttempt: Int): Long {
            val retryAttempt = Math.min(
                3,
                currentAttempt
            )
            // Attempt 0 gives a backoff of 2000 ms, and attempt 5 or more gives 16000 ms. The
            // returned delay lies in [backoff, 2×backoff).
            val backoff = baseDelayMillis * (1 shl retryAttempt)
            // Random jitter smaller than the backoff itself
            return backoff + abs(random.nextLong()) % backoff
        }

}
