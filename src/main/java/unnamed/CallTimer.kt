package unnamed

import android.os.Handler
import android.os.Looper
import java.util.Date

/**
 * The call screens' duration timer: once started with the call's start time, it passes the time
 * since then (ms, by [clock]) to [onTick] on the main thread, first after [initialDelay] ms, then
 * every [period] ms, until [stop]. Starting again restarts it from the new start time.
 */
class CallTimer(
    private val clock: Clock,
    private val initialDelay: Long,
    private val period: Long,
    private val onTick: (Long) -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())
    private var startTime: Long = 0L

    private val tick = object : Runnable {
        override fun run() {
            onTick(clock.now() - startTime)
            handler.postDelayed(this, period)
        }
    }

    fun start(startDatetime: Date) {
        stop()
        startTime = startDatetime.time
        handler.postDelayed(tick, initialDelay)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }
}
