package unnamed

/**
 * One search's trace: started when the search is sent, finished when its result comes, stopped when
 * the result is first drawn; [times] gives the spans in milliseconds for the analytics.
 */
class SearchTrace {
    private var startTime = 0L
    private var finishTime = 0L
    private var stopTime = 0L

    fun start() {
        startTime = Clock.get().now()
    }

    fun finish() {
        finishTime = Clock.get().now()
    }

    fun stop() {
        stopTime = Clock.get().now()
    }

    /** The search's time (sent to answered) and the whole time (sent to drawn). */
    val times: Map<String, Any?>
        get() = mapOf("search" to finishTime - startTime, "total" to stopTime - startTime)
}
