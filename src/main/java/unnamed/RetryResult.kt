package unnamed

/**
 * The result a retried [io.reactivex.Single] gives each time: `retryUntilSuccess` subscribes again
 * while it is not a [Success], and `retryWithBackoff` hands on the value a [Success] carries.
 */
sealed class RetryResult<out T> {
    data class Success<out T>(val value: T) : RetryResult<T>()
}
