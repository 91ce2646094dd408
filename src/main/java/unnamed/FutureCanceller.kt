package unnamed

import kotlinx.coroutines.c
import java.util.concurrent.Future

/**
 * Cancellation handler that cancels [future] without interrupting it.
 */
internal class FutureCanceller(private val future: Future<*>) : c {
    override fun d(cause: Throwable?) {
        // false: a task already running is not interrupted. cause is ignored.
        future.cancel(false)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
