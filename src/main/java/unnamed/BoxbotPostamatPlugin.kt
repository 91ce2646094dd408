package unnamed

import android.content.Context

class BoxbotPostamatPlugin : FlutterPlugin {
    private lateinit var context: Context
    private lateinit var methodChannel: MethodChannel
    private var methodHandler: BluetoothLockerPlugin? = null
    private lateinit var eventChannel: EventChannel2
    private var streamHandler: ConnectStateStreamHandler? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The application context outlives activities, so handlers can keep it.
        context = flutterPluginBinding.applicationContext

        // Method channel
        methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "boxbot_postamat")
        methodHandler = BluetoothLockerPlugin(context = context)
        methodChannel.setMethodCallHandler(methodHandler)

        // Events channel
        eventChannel = EventChannel2(flutterPluginBinding.binaryMessenger, "boxbot_postamat_connect_state_events")
        streamHandler = ConnectStateStreamHandler(context = context)
        eventChannel.setStreamHandler(streamHandler)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing the handlers stops method calls and event streams from reaching this plugin
        // after detach.
        methodChannel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
    }
}
