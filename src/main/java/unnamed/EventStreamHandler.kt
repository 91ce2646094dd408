/*
 * Passes events to a Flutter EventChannel. When no listener is attached, it holds the latest event
 * and delivers it as soon as onListen gives it a sink.
 */
package unnamed

import io.flutter.plugin.common.EventChannel

class EventStreamHandler : EventChannel.StreamHandler {
    private var pendingEvent: Any? = null
    private var eventSink: EventChannel.EventSink? = null

    fun sendEvent(event: Any) {
        eventSink?.success(event) ?: run {
            // Only one event is held, so each send without a listener replaces the previous one.
            pendingEvent = event
        }
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        eventSink = events
        pendingEvent?.let {
            events.success(it)
        }
        // The held event is cleared once it is delivered so it is not replayed on the next
        // subscription.
        pendingEvent = null
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }
}
