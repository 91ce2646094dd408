package unnamed

/** Sums what a session tracker reports: events per hour, skipped hours, foreground and background seconds. */
class SessionStatsRecorder {
    val hourlyEvents = mutableListOf<Int>()
    var skippedHours = 0
        private set
    var foregroundSeconds = 0L
        private set
    var backgroundSeconds = 0L
        private set

    fun reportHourlyEvents(count: Int) {
        hourlyEvents += count
    }

    fun reportSkippedHours(hours: Int) {
        skippedHours += hours
    }

    fun reportForegroundSeconds(seconds: Int) {
        foregroundSeconds += seconds
    }

    fun reportBackgroundSeconds(seconds: Int) {
        backgroundSeconds += seconds
    }
}
