package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The registrant builds this handler, but the first commit holds no code for it: its channel answers
 * every call as not implemented.
 */
internal class MapView2(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val registry: ReferencesCache,
    private val typedHolder: TypedHolder,
    private val imageProviderFactory: ImageProviderFactory,
    private val deliveryPoint: LocationSource3,
) : FlutterMethodChannelPlugin(binding, "map_view"), RemoveListener {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()

    override fun onRemove(ids: List<String>) {}
}
