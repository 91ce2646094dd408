/*
 * Maps a boolean flag to a payment SDK retry strategy: retryOnce when true, noRetry when false.
 */
package unnamed

import com.yandex.xplat.payment.sdk.NetworkServiceRetryingStrategy

fun retryStrategy(
  shouldRetry: Boolean
): NetworkServiceRetryingStrategy =
  selectStrategy(shouldRetry)


private fun selectStrategy(
  shouldRetry: Boolean
): NetworkServiceRetryingStrategy =
  if (shouldRetry) {
    NetworkServiceRetryingStrategy.retryOnce
  } else {
    NetworkServiceRetryingStrategy.noRetry
  }
