/*
 * Rethrows a CancellationException and lets any other throwable return normally.
 */
package unnamed

import java.util.concurrent.CancellationException

fun Throwable.rethrowIfCancellation() {
    if (this is CancellationException) {
        throw this
    }
}
