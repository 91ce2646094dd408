/*
 * Keeps one EventLoop per thread in a thread-local slot. Reading eventLoop fills an empty slot
 * lazily with mainThreadDispatcher(). getEventLoopOrNull only reads the slot, and setEventLoop
 * replaces its contents. clearEventLoop empties it, so the next eventLoop read calls
 * mainThreadDispatcher again.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.commonThreadLocal

internal object ThreadLocalEventLoop {
    private val threadLocalEventLoop = commonThreadLocal<EventLoop?>(Symbol("ThreadLocalEventLoop"))

    // Returns the event loop of the current thread, creating and storing one if absent
    val eventLoop: EventLoop
        get() {
            var current: EventLoop? = threadLocalEventLoop.get()
            if (current == null) {
                current = mainThreadDispatcher()
                threadLocalEventLoop.set(current)
            }
            return current!!
        }

    fun getEventLoopOrNull(): EventLoop? {
        return threadLocalEventLoop.get()
    }

    fun setEventLoop(eventLoop: EventLoop) {
        threadLocalEventLoop.set(eventLoop)
    }

    fun clearEventLoop() {
        threadLocalEventLoop.set(null)
    }
}
