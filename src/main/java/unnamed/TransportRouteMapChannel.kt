package unnamed

import com.yandex.mapkit.navigation.transport.Type
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The map plugin builds this handler, but the first commit holds no code for it and names no channel
 * or method for it: it keeps what it is given and opens no channel.
 */
internal class TransportRouteMapChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val typeHolder: NavigationControllersHolder,
    private val type: Type,
    private val deliveryPoint: CursorLocationSource,
) : PluginChannelBase(binding, null) {
    override fun onListenStream(arguments: Any?) {}

    override fun onCancelStream(arguments: Any?) {}
}
