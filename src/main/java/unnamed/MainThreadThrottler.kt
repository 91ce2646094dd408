/*
 * Throttles actions so that at most one runs per interval, on a handler bound to the main looper.
 * While a delayed action waits, newer submissions only replace it. The first waiting submission
 * sets the delay from the last run time. Instant submissions run at once and cancel posted
 * callbacks. No field is synchronized.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import kotlin.LazyThreadSafetyMode

class MainThreadThrottler(
    private var durationMs: Long = 300L
) {
    private val handler by lazy(LazyThreadSafetyMode.NONE) { createMainHandler() }
    private var lastRunTime: Long = 0L
    private var pendingAction: (() -> Unit)? = null

    /**
     * Example: last run at 1000, duration 300 and now 1100 give 200; at now 1400 the result is 0.
     */
    private fun remainingDelay(): Long =
        maxOf(0L, lastRunTime + durationMs - now())

    private fun now(): Long = SystemClock.uptimeMillis()

    private fun runImmediately(func: () -> Unit) {
        pendingAction = func
        runPending()
        // Drops any posted runPending, so no extra callback fires after this instant run.
        handler.removeCallbacksAndMessages(null)
    }

    private fun scheduleDelayed(func: () -> Unit) {
        val alreadyScheduled = pendingAction != null
        pendingAction = func

        // A runPending is already posted, so the newer func just replaces the action it will run.
        if (alreadyScheduled) return

        val delay = remainingDelay()
        if (delay == 0L) {
            runPending()
        } else {
            handler.postDelayed(::runPending, delay)
        }
    }

    private fun runPending() {
        val action = pendingAction
        pendingAction = null
        if (action != null) {
            action.invoke()
            // Taken after the action returns, so a slow action pushes the next allowed run further
            // out.
            lastRunTime = now()
        }
    }

    fun reset() {
        lastRunTime = 0L
        pendingAction = null
        handler.removeCallbacksAndMessages(null)
    }

    fun debounce(func: () -> Unit) {
        submit(func, false)
    }

    fun submit(func: () -> Unit, instant: Boolean) {
        if (instant) runImmediately(func) else scheduleDelayed(func)
    }

    /**
     * Affects only later delay calculations; a callback already posted keeps its delay.
     */
    fun setIntervalMs(durationMs: Long) {
        this.durationMs = durationMs
    }

    companion object {
        private fun createMainHandler(): Handler =
            Handler(Looper.getMainLooper())
    }
}
