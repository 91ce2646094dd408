/*
 * Wraps a coroutine dispatcher, queueing dispatched blocks while paused and handing them to the
 * wrapped dispatcher on resume, or at once while running. It starts paused, so nothing runs until
 * resume is first called; pauseAndClear also drops queued blocks.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

class PausableDispatcher(private val wrapped: CoroutineDispatcher) : CoroutineDispatcher() {

    private val pending = LinkedBlockingQueue<Task>()
    private val sequence = AtomicInteger()

    @Volatile
    private var queuing = true

    fun pause() {
        queuing = true
    }

    fun pauseAndClear() {
        queuing = true
        pending.clear()
    }

    fun resume() {
        queuing = false

        // The iterator drains queued tasks in arrival order, removing each before handing it over.
        pending.iterator().run {
            while(hasNext()) {
                val task = next()
                remove()
                task.run()
            }
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val task = Task(sequence.incrementAndGet(), context, block, wrapped)
        if(queuing) {
            pending.offer(task)
        } else {
            task.run()
        }
    }

    inner class Task(
        private val id: Int,
        private val context: CoroutineContext,
        private val runnable: Runnable,
        private val original: CoroutineDispatcher
    ) {
        fun run() {
            original.dispatch(context, runnable)
        }
    }
}
