/*
 * Sends analytics events and errors to MobEventsReporter, passing completion callbacks that
 * discard the result.
 */
package unnamed

import ru.yandex.yx_mob.pigeon.MobEventsReporter

class EventReporter(private val provider: MobEventsReporter) : AnalyticsReporter {
    override fun reportEvent(event: Pair<String, Map<String, Any?>?>) {
        provider.reportEvent(event.first, event.second) { onEventReported(it) }
    }

    override fun reportError(name: String?, e: Throwable?) {
        provider.reportError(name, e) { onErrorReported(it) }
    }

    /**
     * Both callbacks ignore success and failure, so reporting outcomes never reach the caller.
     */
    private fun onErrorReported(result: Result<*>) = Unit

    private fun onEventReported(result: Result<*>) = Unit
}
