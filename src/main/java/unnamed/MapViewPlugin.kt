package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The map plugin builds this handler, but the first commit holds no code for it and names no channel
 * or method for it: it keeps what it is given and opens no channel.
 */
internal class MapViewPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    override val references: ReferencesCache,
    private val typedHolder: TypedHolder,
    private val imageProviderFactory: ImageProviderFactory,
    private val deliveryPoint: CursorLocationSource,
) : FlutterMethodChannelPlugin(binding, null), RemoveListener, MapView {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()

    override fun onRemove(ids: List<String>) {}
}
