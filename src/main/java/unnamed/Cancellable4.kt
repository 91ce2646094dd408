/*
 * Contract for something whose pending work can be stopped with cancel.
 */
package unnamed

interface Cancellable4 {
    fun cancel()
}
