/*
 * Base for an event loop built on kotlinx.coroutines internals, hence the suppressed visibility
 * errors. Delayed tasks go to DefaultExecutor unless a subclass overrides that.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.EventLoopImplBase
import kotlinx.coroutines.unpark

internal abstract class ParkingDispatcher : EventLoop() {
    protected abstract fun getWorkerThread(): Thread

    protected open fun scheduleTask(startTime: Long, task: EventLoopImplBase.DelayedTask) {
        DefaultExecutor.schedule(startTime, task)
    }

    protected fun wakeWorker() {
        val worker = getWorkerThread()
        // When the worker thread calls this on itself it is already running, so the unpark is
        // skipped.
        if (Thread.currentThread() != worker) {
            unpark(worker)
        }
    }
}
