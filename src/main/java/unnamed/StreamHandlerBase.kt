package unnamed

import io.flutter.plugin.common.EventChannel

/**
 * A stream handler that keeps the sink of the current listener while one is subscribed.
 */
abstract class StreamHandlerBase : EventChannel.StreamHandler {
    var currentEvents: EventChannel.EventSink? = null
        private set

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        currentEvents = events
    }

    override fun onCancel(arguments: Any?) {
        currentEvents = null
    }
}
