/*
 * Suspends the calling coroutine for the given number of milliseconds, using coroutine delay.
 */
package unnamed

import kotlin.time.Duration.Companion.milliseconds

import androidx.annotation.Keep

import kotlinx.coroutines.delay

@Keep
suspend fun awaitDelay(time: Long) = delay(time.milliseconds)
