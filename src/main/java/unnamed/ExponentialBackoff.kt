package unnamed

import kotlin.math.pow

/**
 * The delay before a retry, as `retryWhen`'s delay provider takes it (the result, the retry's
 * number from 1): [initialDelayMs] before the first, times [delayMultiplier] for each one after.
 */
class ExponentialBackoff(
    private val initialDelayMs: Long,
    private val delayMultiplier: Float,
) : (Any?, Int) -> Long {
    override fun invoke(result: Any?, retriesNum: Int): Long =
        (initialDelayMs * delayMultiplier.toDouble().pow(retriesNum - 1)).toLong()
}
