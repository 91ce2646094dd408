/*
 * Bridges events to a Flutter EventChannel: send delivers at once while a listener is attached,
 * otherwise it keeps only the latest event, which onListen replays once when a listener attaches.
 */
package unnamed

import io.flutter.plugin.common.EventChannel

internal class EventSinkHandler : EventChannel.StreamHandler {
    private var eventSink: EventChannel.EventSink? = null
    private var pendingEvent: Any? = null

    fun send(event: Any) {
        eventSink?.success(event) ?: run { pendingEvent = event }
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        eventSink = events
        if (pendingEvent != null) {
            events.success(pendingEvent)
        }
        pendingEvent = null
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }
}
