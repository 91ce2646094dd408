/*
 * Runs tasks on one Looper at most once per period. runThrottled runs a task at once when the wait
 * has passed, and otherwise schedules one delayed run for the end of the wait. Later calls during
 * that wait are dropped. post moves the call onto the looper first, and reset cancels pending work
 * and clears the timing.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class Throttler @JvmOverloads constructor(periodMillis: Long, looper: Looper, clock: Clock = Clock.systemClock()) {
    private val handler: Handler
    private val periodMillis: Long
    private val looper: Looper
    private val clock: Clock

    private var scheduled = false
    /**
     * A value of -1 is earlier than any uptime reading, so the first call runs immediately.
     */
    private var lastRunTime: Long = -1

    init {
        this.periodMillis = periodMillis
        this.looper = looper
        this.clock = clock
        this.handler = Handler(looper)
    }

    fun reset() {
        handler.removeCallbacksAndMessages(null)
        scheduled = false
        lastRunTime = -1
    }

    fun post(runnable: Runnable): Boolean {
        return handler.post(Runnable { this.runPosted(runnable) })
    }

    private fun runPosted(runnable: Runnable) {
        runThrottled(runnable)
    }

    fun runThrottled(runnable: Runnable) {
        // Must be called on the handler's looper thread.
        Assertions.assertEquals(handler.looper, Looper.myLooper())
        val curTime: Long = clock.uptimeMillis()
        // lastRunTime holds the earliest time the next run may happen. For example, with a period
        // of 100, a run at 1000 sets it to 1100. A call at 1050 then schedules a run 50 ms later,
        // and a call at 1100 runs directly.
        if (lastRunTime <= curTime) {
            scheduled = false
            // Clears every pending callback on this handler, which includes a waiting delayed run
            // and any tasks queued by post that have not yet run.
            handler.removeCallbacksAndMessages(null)
            lastRunTime = curTime + periodMillis
            runnable.run()
        } else if (!scheduled) {
            // scheduled takes the result of postDelayed, so a failed post leaves it false and the
            // next call tries again.
            scheduled = handler.postDelayed({ runDelayed(runnable) }, lastRunTime - curTime)
        }
    }

    private fun runDelayed(runnable: Runnable) {
        scheduled = false
        // The next period is counted from when the delayed run actually happens.
        lastRunTime = clock.uptimeMillis() + periodMillis
        runnable.run()
    }
}
