/*
 * Splits device uptime into foreground and background seconds and counts tracking events in hourly
 * windows, reporting both to a SessionStatsRecorder. Each real transition from startTracking or
 * stopTracking closes the interval since the last transition and counts one event. A repeated call
 * in the same state is ignored. resetTracking sets the baseline timestamp for both the interval
 * and the hour window.
 */
package unnamed

import android.os.SystemClock
import java.util.concurrent.TimeUnit

open class ForegroundTimeTracker {
    private var running = false
    private var sessionStart: Long = 0
    private var lastTimestamp: Long = 0
    private var eventCount: Int = 0

    private val stats = SessionStatsRecorder()

    private fun updateHourBucket(currentTimeStamp: Long, flush: Boolean) {
        // Suppose the window starts at 0 and an event arrives at 2.5 h. The count is flushed,
        // hoursSinceStart is 2, one skipped hour is reported, the window moves to 2 h and the new
        // event starts the count at 1.
        val timeElapsed = currentTimeStamp - sessionStart

        /**
         * Как только в текущей заначением таймера накапливается час - флашим в статистику все события, которые
         * происходили в последний час.
         */
        if (timeElapsed >= ONE_HOUR_MILLIS || flush) {
            stats.reportHourlyEvents(eventCount)

            /**
             * Рдиг сессий продолжается дольше, чем 2 часа подряд, мы скоректируем это.
             */
            val hoursSinceStart = (timeElapsed / ONE_HOUR_MILLIS).toInt()
            if (hoursSinceStart > 1) {
                stats.reportSkippedHours(hoursSinceStart - 1)
            }

            sessionStart += ONE_HOUR_MILLIS * hoursSinceStart
            eventCount = 1 //текущее событие
        } else {
            eventCount++
        }
    }

    private fun recordElapsed(currentTimeStamp: Long) {
        // The interval is credited to the state before the change, because running is flipped only
        // after this call. Milliseconds are truncated, so 1999 ms counts as 1 s.
        val timeElapsedSecs = ((currentTimeStamp - lastTimestamp) / 1000L).toInt()
        if (running) {
            stats.reportForegroundSeconds(timeElapsedSecs)
        } else {
            stats.reportBackgroundSeconds(timeElapsedSecs)
        }
        lastTimestamp = currentTimeStamp
    }

    fun startTracking() {
        if (running) {
            return
        }

        val currentTimestamp = SystemClock.uptimeMillis()
        recordElapsed(currentTimestamp)
        updateHourBucket(currentTimestamp, false)

        running = true
    }

    fun stopTracking() {
        if (!running) {
            return
        }

        val currentTimestamp = SystemClock.uptimeMillis()
        recordElapsed(currentTimestamp)
        updateHourBucket(currentTimestamp, false)

        running = false
    }

    /**
     * Restarts both windows at the current uptime and takes the state from the caller, so the next
     * transition measures from here.
     */
    fun resetTracking(isForeground: Boolean) {
        running = isForeground
        eventCount = 0
        sessionStart = SystemClock.uptimeMillis()
        lastTimestamp = sessionStart
    }

    companion object {
        private val ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
