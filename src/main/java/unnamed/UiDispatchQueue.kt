/*
 * Runs tasks in order on the main thread and holds them in a queue while paused. A task runs at
 * once if the caller is already on the main thread and the queue is unblocked; otherwise it is
 * queued after a hop to the main thread.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

import java.util.ArrayDeque
import java.util.Queue
import kotlin.coroutines.CoroutineContext

internal class UiDispatchQueue {
    /**
     * Starts paused, so nothing runs until resume or finish.
     */
    private var paused = true
    private var finished = false
    private var draining: Boolean = false
    private val tasks: Queue<Runnable> = ArrayDeque()

    /** Just like [offer] but throws if [tasks] is full. */
    private fun enqueue(task: Runnable) {
        check(tasks.offer(task)) { "cannot enqueue any more runnables" }
        drain()
    }

    /**
     * Finishing unblocks the queue for good, even while paused.
     */
    fun isBlocked(): Boolean = finished.not() and paused
    fun dispatch(context: CoroutineContext, task: Runnable) {
        val mainDispatcher = Dispatchers.Main.immediate
        if (mainDispatcher.isDispatchNeeded(context).not() && isBlocked().not()) {
            enqueue(task)
        } else {
            mainDispatcher.dispatch(
                context = context,
                block = {
                    enqueue(task)
                }
            )
        }
    }

    fun drain() {
        // A task that enqueues more work only adds to the queue, and the outer loop runs it
        // afterwards, which keeps the order.
        if (draining) return
        try {
            draining = true
            // Rechecked before each task, so a task that calls pause stops the loop and leaves the
            // rest queued.
            while (tasks.isNotEmpty() && isBlocked().not()) tasks.poll()?.run()
        } finally {
            draining = false
        }
    }

    fun finish() {
        finished = true
        drain()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        if (paused.not()) return
        check(!finished) { "Cannot resume a finished dispatcher" }
        paused = false
        drain()
    }
}
