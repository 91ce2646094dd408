/*
 * Measures cold start and reports it once as the messenger_cold_start_v2 analytics event. The
 * start time is taken when the object is built. scheduleReport records the ready time and posts
 * report five seconds later, and a second call before then replaces the pending post and takes a
 * new ready time. cancel stops the frame-rate meter and drops any pending report. After a cancel
 * or a sent report, further scheduling does nothing.
 */
package unnamed

import android.os.Handler

class StartupLogger(
    private val analytics: MessengerAnalytics,
    messengerHostServiceNameProvider: LazyStringHolder,
    private val frameRateCalculator: FrameRateMeter
) {

    private val hostName = messengerHostServiceNameProvider.get()
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs this
     * object.
     */
    private val handler = Handler()
    private var startTime = Clock.get().now()
    private var readyTime = 0L
    private var reportSent = false
    private var cancelled = false

    fun scheduleReport() {
        if (reportSent) return
        if (cancelled) return
        // A zero start time cannot give a duration, so scheduling cancels the logger instead,
        // without stopping the meter.
        if (startTime == 0L) {
            cancelled = true
            return
        }
        readyTime = Clock.get().now()
        // Clearing earlier posts keeps only one pending report, timed from the latest call.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            report()
        }, SAMPLE_REPORT_TIMEOUT_MS)
    }

    fun cancel() {
        if (cancelled) return
        cancelled = true
        handler.removeCallbacksAndMessages(null)
        frameRateCalculator.stop()
    }

    private fun report() {
        Assertions.assertFalse(cancelled)
        Assertions.assertFalse(reportSent)
        Assertions.assertTrue(readyTime > 0)
        Assertions.assertTrue(startTime > 0)
        reportSent = true

        val timings = HashMap<String, Any>()
        val logStringBuilder = StringBuilder("Startup info:")

        // Frame statistics are added only when stop returns a result.
        frameRateCalculator.stop()?.let {
            logStringBuilder.append(
                "\ncriticalFrames = ${it.criticalFramesCount}" +
                    "\nlongFrames = ${it.longFramesCount}" +
                    "\nlongestFrameTime = ${it.longestFrameTime}" +
                    "\nfpsLite = ${it.frameRateLite}" +
                    "\nfps = ${it.frameRate}" +
                    "\nrefreshRate = ${it.refreshRate}"
            )

            timings.putAll(
                mapOf(
                    "longestFrameTime" to it.longestFrameTime,
                    "criticalFrames" to it.criticalFramesCount,
                    "longFrames" to it.longFramesCount,
                    "fpsLite" to it.frameRateLite,
                    "fps" to it.frameRate,
                    "refreshRate" to it.refreshRate,
                )
            )
        }

        // startupTime is added only when both times are positive and the ready time is later than
        // the start; for example, start 1000 and ready 3500 give 2500.
        startTime.takeIf { it > 0 }
            ?.let { time -> readyTime - time }
            ?.takeIf { duration -> duration > 0 }
            ?.let { duration ->
                timings["startupTime"] = duration
                logStringBuilder.append("\nstartupTime = $duration")
            }

        timings["hostName"] = hostName
        logStringBuilder.append("\nhostName = $hostName")
        analytics.reportEvent("messenger_cold_start_v2", timings)

        if (Logger.isEnabled()) {
            Logger.debug("MessengerStartupLogger", logStringBuilder.toString())
        }
    }

    private companion object {
        /**
         * The delay is 5000 ms.
         */
        private const val SAMPLE_REPORT_TIMEOUT_MS = 5 * 1000L
    }
}
