/*
 * Yields a value of type T on each call to get.
 */
package unnamed

interface ValueSupplier<T> {
    fun get(): T
}
