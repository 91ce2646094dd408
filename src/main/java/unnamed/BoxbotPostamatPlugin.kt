/*
 * Routes calls on the "boxbot_postamat" method channel to a BluetoothLockerPlugin handler and
 * serves the "boxbot_postamat_connect_state_events" event channel through a
 * ConnectStateStreamHandler. On attach, both handlers are built from the application context and
 * bound to their channels. On detach, both bindings are cleared so the channels stop dispatching.
 */
package unnamed

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.EventChannel

class BoxbotPostamatPlugin : FlutterPlugin {
    private lateinit var context: Context
    private lateinit var methodChannel: MethodChannel
    private var methodHandler: BluetoothLockerPlugin? = null
    private lateinit var eventChannel: EventChannel
    private var streamHandler: ConnectStateStreamHandler? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext

        // Method channel
        methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "boxbot_postamat")
        methodHandler = BluetoothLockerPlugin(appContext = context)
        methodChannel.setMethodCallHandler(methodHandler)

        // Events channel
        eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "boxbot_postamat_connect_state_events")
        streamHandler = ConnectStateStreamHandler(context = context)
        eventChannel.setStreamHandler(streamHandler)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the channel bindings are cleared; the handler fields keep the objects built on
        // attach.
        methodChannel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
    }
}
