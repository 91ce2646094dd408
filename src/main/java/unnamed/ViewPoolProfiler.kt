/*
 * Collects view pool timing samples in ViewPoolStats and reports them in batches through a
 * ProfileReporter. Each record method updates stats under the stats lock and asks FlushTask to run
 * on the main looper. FlushTask posts at most once until it runs, so a burst of records leads to
 * one report. flush() sends a snapshot only when stats has data, then resets it, so each report
 * covers the samples since the previous flush.
 */
package unnamed

import android.os.Handler
import android.os.Looper

internal class ViewPoolProfiler(private val reporter: ProfileReporter) {
    private val stats: ViewPoolStats = ViewPoolStats()
    private val flushTask = FlushTask()
    /**
     * Because the handler uses the main looper, flushes run on the main thread whichever thread
     * records the samples.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    interface ProfileReporter {
        fun reportEvent(message: String, result: Map<String, Any?>)

        companion object {
            @JvmField
            val NO_OP = object : ProfileReporter {
                override fun reportEvent(message: String, result: Map<String, Any?>) {
                    // do nothing
                }
            }
        }
    }

    private inner class FlushTask : Runnable {
        private var scheduled: Boolean = false

        fun schedule(handler: Handler) {
            // scheduled is only read or changed while the stats lock is held, so concurrent
            // records cannot post twice.
            if (!scheduled) {
                handler.post(this)
                scheduled = true
            }
        }

        override fun run() {
            synchronized(stats) {
                flush()
                // Clearing the flag after flushing lets the next record post a fresh run.
                scheduled = false
            }
        }
    }

    fun flush() {
        synchronized(this.stats) {
            if (stats.hasData()) {
                val result = stats.toMap()
                reporter.reportEvent("view pool profiling", result)
            }
            // The reset runs even when there is no data, so stats always starts empty after a
            // flush.
            stats.reset()
        }
    }

    fun recordView(viewName: String, durationNs: Long) {
        synchronized(stats) {
            stats.recordView(viewName, durationNs)
            flushTask.schedule(handler)
        }
    }

    fun recordAcquire(durationNs: Long) {
        synchronized(stats) {
            stats.recordAcquire(durationNs)
            flushTask.schedule(handler)
        }
    }

    fun recordRelease(durationNs: Long) {
        synchronized(stats) {
            stats.recordRelease(durationNs)
            flushTask.schedule(handler)
        }
    }
}
