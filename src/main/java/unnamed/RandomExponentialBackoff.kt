/*
 * Backoff policy that doubles a 2-second base delay per attempt, up to three doublings, and adds
 * random jitter.
 */
package unnamed

import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.abs

internal class RandomExponentialBackoff : BackoffPolicy {
    private val random = Random()
    private val baseDelayMillis = TimeUnit.SECONDS.toMillis(2)
    private var jitterRangeMillis = baseDelayMillis * 2L

    override fun nextBackoffDelay(currentAttempt: Int): Long {
        val jitter = abs(random.nextLong()) % jitterRangeMillis
        val boundedAttempt = minOf(3, currentAttempt)
        // Example: attempt 1 gives 4000 ms plus jitter in [0, 4000). Attempt 5 is capped at 3 and
        // gives 16000 ms plus jitter.
        return baseDelayMillis * (1 shl boundedAttempt) + jitter
    }
}
