/*
 * Runs a suspending block on the calling thread and blocks until it finishes, returning its
 * result. It does this by building a BlockingCoroutine over an event loop. Visibility errors are
 * suppressed so that internal kotlinx.coroutines types can be reached.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.BlockingCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ThreadLocalEventLoop as LibraryThreadLocalEventLoop
import kotlinx.coroutines.newCoroutineContext

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart

@Throws(InterruptedException::class)
fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T {
    var eventLoop: EventLoop? = null
    // If the context has no interceptor, the thread's event loop, created if absent, is added as
    // the dispatcher. If it has one, the context is kept as given.
    val newContext = context[ContinuationInterceptor].let { interceptor ->
        if (interceptor == null) {
            val threadEventLoop = LibraryThreadLocalEventLoop.eventLoop
            eventLoop = threadEventLoop
            GlobalScope.newCoroutineContext(context + threadEventLoop)
        } else {
            // Reuse the interceptor's event loop only when it allows it, else the thread's current one
            eventLoop = (interceptor as? EventLoop)
                ?.takeIf { it.shouldBeProcessedFromContext() } ?: LibraryThreadLocalEventLoop.currentOrNull()
            GlobalScope.newCoroutineContext(context)
        }
    }
    // The current thread is passed so the coroutine can wake it when the block completes.
    val coroutine = BlockingCoroutine<T>(newContext, Thread.currentThread(), eventLoop)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    // joinBlocking processes the event loop on this thread until the coroutine ends, then returns
    // its value or rethrows its failure.
    return coroutine.joinBlocking() as T
}
