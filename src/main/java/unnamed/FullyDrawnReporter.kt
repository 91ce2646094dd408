/*
 * Records whether a fully-drawn report has happened and runs the queued callbacks once it has.
 */
package unnamed

import java.util.concurrent.Executor

/**
 * Thread-safe: all state is guarded by [lock].
 */
class FullyDrawnReporter(
    private val executor: Executor,
    private val reportFullyDrawn: () -> Unit
) {
    private val lock: Any = Any()
    private var pendingCount = 0
    private val callbacks = ArrayList<() -> Unit>()
    private var scheduled = false
    private var reported = false
    /**
     * The reported check allows at most one reportFullyDrawn call through this runnable, and both
     * calls run while the lock is held.
     */
    private val checkFinished = Runnable {
        synchronized(lock) {
            scheduled = false
            if (pendingCount == 0 && !reported) {
                reportFullyDrawn()
                reportNow()
            }
        }
    }

    /**
     * Each queued callback runs once and is then dropped. Calling this directly marks the report
     * as done without calling reportFullyDrawn.
     */
    fun reportNow() {
        synchronized(lock) {
            reported = true
            callbacks.forEach { it.invoke() }
            callbacks.clear()
        }
    }

    fun isReported(): Boolean {
        return synchronized(lock) {
            reported
        }
    }
}
