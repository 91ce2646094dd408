package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The registrant builds this event channel, but the first commit holds no code for it: a listener
 * is accepted and no event is sent.
 */
internal class MapRequestChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val navigationHolder: NavigationHolder,
    private val deliveryPoint: LocationSource3,
    private val registry: ReferencesCache,
) : PluginChannelBase(binding, "map_request_channel") {
    override fun onListenStream(arguments: Any?) {}

    override fun onCancelStream(arguments: Any?) {}
}
