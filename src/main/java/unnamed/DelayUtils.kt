package unnamed

import kotlinx.coroutines.delay

/**
 * Suspends for time milliseconds without blocking; cancellation ends the wait early.
 */
@Keep2
suspend fun awaitDelay(time: Long) = delay(time.millis)
