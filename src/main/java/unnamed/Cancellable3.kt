/*
 * Declares a single cancel operation for work that can be cancelled.
 */
package unnamed

interface Cancellable3 {
    fun cancel()
}
