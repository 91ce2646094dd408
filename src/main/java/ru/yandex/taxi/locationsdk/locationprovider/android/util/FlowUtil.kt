/*
 * Wraps a flow so that a gap longer than timeout before any item restarts it after a pause of
 * delay milliseconds, with no retry limit. Any other error reaches the collector.
 */
package ru.yandex.taxi.locationsdk.locationprovider.android.util

import kotlin.time.Duration
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.timeout

@Suppress("SameParameterValue")
internal fun <T> Flow<T>.retryOnTimeoutWithDelay(
    timeout: Duration,
    delay: Long,
): Flow<T> {
    return timeout(timeout)
        .retry {
            (it is TimeoutCancellationException).also { needRetry ->
                if (needRetry) {
                    delay(delay)
                }
            }
        }
}
