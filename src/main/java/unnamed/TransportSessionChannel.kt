package unnamed

import com.yandex.mapkit.navigation.transport.Type
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The registrant builds this handler, but the first commit holds no code for it: its channel answers
 * every call as not implemented.
 */
class TransportSessionChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val registry: ReferencesCache,
    private val typeHolder: NavigationControllersHolder,
    private val type: Type,
) : FlutterMethodChannelPlugin(binding, "transport_session_channel/${type.name.lowercase()}") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()
}
