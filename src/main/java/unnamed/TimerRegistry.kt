/*
 * Keeps named countdown timers, one per tag. Starting a tag replaces its running timer, and a
 * finished timer removes itself.
 */
package unnamed

import android.os.CountDownTimer

class TimerRegistry {
    private val timers = mutableMapOf<String, CountDownTimer?>()

    fun cancelAll() {
        timers.values.forEach { it?.cancel() }
        timers.clear()
    }

    fun cancelTimer(timerTag: String) {
        timers.remove(timerTag)?.cancel()
    }

    /**
     * Duration is in seconds, so 5 gives a 5000 ms timer that ticks each second, and the ticks are
     * ignored.
     */
    fun startTimer(timerTag: String, secondsInFuture: Long, onFinish: () -> Unit) {
        if (timerTag.isBlank()) {
            Logger.log("TimerRegistry", "Failed to init timer. Argument timerTag is blank $timerTag")
            return
        }

        cancelTimer(timerTag)

        val timer = object : CountDownTimer(secondsInFuture * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // The entry is removed before the callback runs, so the callback can start the
                // same tag again.
                cancelTimer(timerTag)
                onFinish.invoke()
            }
        }

        timer.start()
        timers[timerTag] = timer
    }
}
