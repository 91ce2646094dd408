/*
 * Forwards each event's name and attributes to EventReporter, skipping the event when no reporter
 * instance exists.
 */
package unnamed

import com.yandex.xplat.eventus.common.EventusEvent

class MetricsEventSink: EventConsumer {
    override fun send(event: EventusEvent) {
        EventReporter.instance()?.reportEvent(event.name, event.attributes)
    }
}
