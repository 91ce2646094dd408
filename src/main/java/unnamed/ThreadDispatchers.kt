/*
 * Creates a blocking event loop tied to the thread that calls it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import kotlinx.coroutines.BlockingEventLoop
import kotlinx.coroutines.EventLoop

internal fun mainThreadDispatcher(): EventLoop {
    return BlockingEventLoop(Thread.currentThread())
}
