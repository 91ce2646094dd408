/*
 * Measures how long each query takes from start to outcome and reports it to analytics. Each
 * report method removes the start entry for its id. So only the first outcome after a start is
 * reported, and an outcome with no recorded start is dropped silently.
 */
package unnamed

import android.os.SystemClock

internal class QueryLatencyTracker(
    private val analytics: MessengerAnalytics
) {

    private val queryStartTimes = mutableMapOf<String, Long>()

    /**
     * Call to start tracking query latency
     */
    fun markQueryStart(queryId: String) {
        // elapsedRealtime is monotonic, so wall-clock changes do not skew durations; a repeated
        // start with the same id overwrites the earlier one.
        queryStartTimes[queryId] = SystemClock.elapsedRealtime()
    }

    fun reportQueryError(queryId: String, status: Int, details: String?) {
        val gtd = queryStartTimes.remove(queryId) ?: return
        // A query started at 1000 ms and failing at 1250 ms is reported with time 250.
        val time = SystemClock.elapsedRealtime() - gtd
        val data = mapOf(
            "time" to time,
            "reason" to "uniproxy",
            "status" to status,
            "details" to details
        )
        analytics.reportEvent("suggest_send_error", data)
    }

    fun reportOtherError(queryId: String, details: String?) {
        val gtd = queryStartTimes.remove(queryId) ?: return
        val time = SystemClock.elapsedRealtime() - gtd
        val data = mapOf(
            "time" to time,
            "reason" to "other",
            "details" to details
        )
        analytics.reportEvent("suggest_send_error", data)
    }

    fun reportReceived(queryId: String) {
        val gtd = queryStartTimes.remove(queryId) ?: return
        val time = SystemClock.elapsedRealtime() - gtd
        val data = mapOf("time" to time)

        analytics.reportEvent("time2received_bot_suggest", data)
    }
}
