package unnamed

import java.util.concurrent.locks.LockSupport

internal abstract class ParkingDispatcher : EventLoopBase() {
    protected abstract fun getWorkerThread(): Thread

    protected open fun scheduleTask(startTime: Long, task: ScheduledEventLoop.DelayedTask) {
        FallbackEventLoop.schedule(startTime, task)
    }

    protected fun wakeWorker() {
        val worker = getWorkerThread()
        // Unparks only from other threads; the worker needs no wake-up for work it queues itself.
        if (Thread.currentThread() != worker) {
            TimeSources.current()
            LockSupport.unpark(worker)
        }
    }
}
