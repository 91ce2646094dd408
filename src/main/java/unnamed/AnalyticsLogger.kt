/*
 * Implements Logger by sending each debug or error message to the AppMetrica reporter as a named
 * event with a two-entry attribute map.
 */
package unnamed

internal object AnalyticsLogger : Logger {
    private fun logEvent(eventName: String, message: String) {
        val attributes = mapOf(
            com.yandex.xplat.payment.sdk.q.P() to message,
            "timestamp" to com.yandex.xplat.eventus.common.c.d().a()
        )

        // When no reporter instance exists, the event is dropped without an error.
        AppMetricaReporter.instance?.reportEvent(eventName, attributes)
    }

    override fun logDebug(message: String) {
        logEvent(EventNames.debugEventName(), message)
    }

    override fun logError(message: String) {
        logEvent(EventNames.errorEventName(), message)
    }
}
