package unnamed

import com.yandex.mapkit.navigation.transport.Type
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The registrant builds this event channel, but the first commit holds no code for it: a listener
 * is accepted and no event is sent.
 */
class TransportAlertChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val typeHolder: NavigationControllersHolder,
    private val type: Type,
    private val chatStateStore: ChatStateStore,
) : PluginChannelBase(binding, "transport_alert_channel/${type.name.lowercase()}") {
    override fun onListenStream(arguments: Any?) {}

    override fun onCancelStream(arguments: Any?) {}
}
