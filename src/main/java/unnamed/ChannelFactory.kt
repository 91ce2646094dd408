/*
 * Creates Flutter channels on the binding's binary messenger. createMethodChannel only attaches
 * the given handler. createEventChannel installs a stream handler that subscribes to a fresh
 * Observable from dataSource each time Dart starts listening. It forwards items, errors and
 * completion to the event sink and disposes the subscription when Dart cancels.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Builds the plugin's channels on the engine's messenger; an event channel streams its source while Dart listens. */
class ChannelFactory {
    companion object {
        fun createMethodChannel(binding: FlutterPlugin.FlutterPluginBinding, channelName: String, handler: MethodChannel.MethodCallHandler): MethodChannel =
            MethodChannel(binding.binaryMessenger, channelName).apply { setMethodCallHandler(handler) }

        fun createEventChannel(binding: FlutterPlugin.FlutterPluginBinding, channelName: String, dataSource: () -> Observable<out Any>): EventChannel =
            EventChannel(binding.binaryMessenger, channelName).apply {
                setStreamHandler(object : EventChannel.StreamHandler {
                    private var subscription: Disposable? = null

                    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                        // A new listen without a cancel first drops the old subscription, so only
                        // one stream feeds the sink.
                        subscription?.dispose()
                        // Errors carry the code yx_obd/error, the channel name as the message and
                        // the formatted throwable as the details.
                        subscription = dataSource().subscribe(
                            { events.success(it) },
                            { events.error("yx_obd/error", channelName, ThrowableFormatter.format(it)) },
                            { events.endOfStream() },
                        )
                    }

                    override fun onCancel(arguments: Any?) {
                        subscription?.dispose()
                        subscription = null
                    }
                })
            }
    }
}
