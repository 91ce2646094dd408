/*
 * Streams histogram value maps to Dart over an EventChannel, and registers itself as the channel's
 * stream handler when constructed. onListen stores the sink; onCancel or dispose clears it. Each
 * value is posted to the main looper, and it is dropped if no sink is set when the post runs.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel

/**
 * Streams the pulse histogram values (histogram name and value) to Dart on its event channel.
 */
class PulseListener(binding: FlutterPlugin.FlutterPluginBinding, channelName: String) : EventChannel.StreamHandler {
    private val channel = EventChannel(binding.binaryMessenger, channelName)
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var sink: EventChannel.EventSink? = null

    init {
        channel.setStreamHandler(this)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        sink = events
    }

    override fun onCancel(arguments: Any?) {
        sink = null
    }

    fun onHistogramValue(value: Map<String, Any?>) {
        // The sink is read when the posted task runs, not when the value is posted.
        mainHandler.post { sink?.success(value) }
    }

    fun dispose() {
        channel.setStreamHandler(null)
        sink = null
    }
}
