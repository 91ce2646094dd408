/*
 * Creates, releases and shuts down DispatcherContext instances; createDispatcher starts a named
 * HandlerThread and wraps its looper as a coroutine dispatcher.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.android.asCoroutineDispatcher

internal fun ThreadingProvider.createDispatcher(name: String): DispatcherContext {
    val t = HandlerThread(name)
    // The thread must be started before its looper can be read on the next line.
    t.start()
    val h = Handler(t.looper)
    val dispatcher = h.asCoroutineDispatcher()
    return DispatcherContext.HandlerContext(thread = t, handler = h, dispatcher = dispatcher, strategy = this)
}

/**
 * Returns the context to the strategy recorded in it.
 */
internal fun DispatcherContext.release() {
    strategy.release(this)
}

/**
 * A handler context quits its thread's looper, while a single-thread context closes its
 * dispatcher.
 */
internal fun DispatcherContext.shutdown() {
    when (this) {
        is DispatcherContext.HandlerContext -> {
            thread.quit()
        }
        is DispatcherContext.SingleThreadContext -> {
            dispatcher.close()
        }
    }
}
