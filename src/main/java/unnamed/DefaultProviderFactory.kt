/*
 * Supplies ExponentialBackoffPolicy as the default BackoffPolicy, building a new instance on every
 * call.
 */
package unnamed

object DefaultProviderFactory {
    fun createDefault(): BackoffPolicy {
        return ExponentialBackoffPolicy()
    }
}
