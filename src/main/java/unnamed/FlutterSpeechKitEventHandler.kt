/*
 * Opens an event channel named flutter_yandex_speechkit/ plus the given suffix and registers
 * itself as its handler at construction. It holds the sink only while a Dart listener is
 * subscribed.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel

open class FlutterSpeechKitEventHandler(
    flutterPluginBinding: FlutterPlugin.FlutterPluginBinding,
    channelName: String,
) : EventChannel.StreamHandler {

    private val channel = EventChannel(flutterPluginBinding.binaryMessenger, "flutter_yandex_speechkit/${channelName}")

    /**
     * This is null before the first listen and after a cancel, so callers must null-check before
     * emitting.
     */
    var eventSink: EventChannel.EventSink? = null
        private set

    init {
        channel.setStreamHandler(this)
    }

    fun clearStreamHandler() {
        channel.setStreamHandler(null)
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }
}
