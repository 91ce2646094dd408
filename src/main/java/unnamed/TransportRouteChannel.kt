package unnamed

import com.yandex.mapkit.navigation.transport.Type
import com.yandex.mapkit.navigation.transport.layer.NavigationLayer
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The registrant builds this handler per transport type, but the first commit holds no code for
 * it. It is the per-type handler given the map, so it puts the type's navigation on the map:
 * "init" makes the navigation layer (after "transport_type/<type>" init). Other calls are not
 * implemented.
 */
class TransportRouteChannel(
    private val binding: FlutterPlugin.FlutterPluginBinding,
    private val registry: ReferencesCache,
    private val typeHolder: NavigationControllersHolder,
    private val type: Type,
    private val typedHolder: TypedHolder,
) : FlutterMethodChannelPlugin(binding, "transport_route_layer/${type.name.lowercase()}") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "init" -> {
                val controller = typeHolder.get().getPrimary(type)
                controller.layer = NavigationLayer(typedHolder.get().mapWindow, TransportStyleProvider(binding), controller.navigator)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
