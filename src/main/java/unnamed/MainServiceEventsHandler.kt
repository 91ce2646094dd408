/*
 * Forwards service lifecycle and log events to Dart over the main_service_events event channel.
 * Each event is sent as a map with an "event" key, plus a name and params for log events. The sink
 * is held only between onListen and onCancel, so events are silently dropped while no Dart side is
 * listening. attach must be called with the engine before Dart can subscribe.
 */
package unnamed

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel

class MainServiceEventsHandler : MainServiceEventsListener, EventChannel.StreamHandler {
    private var eventSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events;
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    override fun onServiceStarted() {
        eventSink?.success(mapOf(
            "event" to "onServiceStarted",
        ))
    }

    override fun checkIfServiceStillNeeded() {
        eventSink?.success(mapOf(
            "event" to "checkIfServiceStillNeeded",
        ))
    }

    override fun onServiceDestroyed() {
        eventSink?.success(mapOf(
            "event" to "onServiceDestroyed",
        ))
    }

    override fun logEvent(eventData: EventData) {
        eventSink?.success(mapOf(
            "event" to "logEvent",
            "name" to eventData.name,
            "params" to eventData.params,
        ))
    }

    fun attach(flutterEngine: FlutterEngine) {
        EventChannel(flutterEngine.dartExecutor.binaryMessenger, "main_service_events")
            .setStreamHandler(this)
    }
}
