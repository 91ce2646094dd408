/*
 * Sealed base for transforms whose single suspending process maps a T to an R.
 */
package unnamed

sealed class SuspendableTransform<T, R> {
    abstract suspend fun process(value: T): R
}
