package unnamed

import com.yandex.mapkit.navigation.transport.Navigation
import com.yandex.mapkit.navigation.transport.Type
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The registrant builds this handler per transport type, but the first commit holds no code for
 * it. It makes the type's navigation that the per-type listener channels use: "init" creates it
 * once. Other calls are not implemented.
 */
class TransportTypeChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val registry: ReferencesCache,
    private val typeHolder: NavigationControllersHolder,
    private val type: Type,
) : FlutterMethodChannelPlugin(binding, "transport_type/${type.name.lowercase()}") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "init" -> {
                val controller = typeHolder.get().getPrimary(type)
                if (!controller.hasValue()) controller.set(Navigation(type))
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
