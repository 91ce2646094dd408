/*
 * Describes a retry outcome: either wait a fixed delay, or stop.
 */
package unnamed

sealed interface RetryDelay {
    data class FixedDelay(val delayMs: Long) : RetryDelay
    data object Stop : RetryDelay
}
