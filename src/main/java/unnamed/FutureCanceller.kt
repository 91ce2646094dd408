package unnamed

import kotlinx.coroutines.CompletionHandler
import java.util.concurrent.Future

/**
 * Cancellation handler that cancels [future] without interrupting it.
 */
internal class FutureCanceller(private val future: Future<*>) : CompletionHandler {
    override fun invoke(cause: Throwable?) {
        // false: a task already running is not interrupted. cause is ignored.
        future.cancel(false)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
