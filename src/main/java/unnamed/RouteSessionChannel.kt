package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The registrant builds this event channel, but the first commit holds no code for it: a listener
 * is accepted and no event is sent.
 */
class RouteSessionChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val layerHolder: NavigationLayerHolder,
) : PluginChannelBase(binding, "route_session_channel") {
    override fun onListenStream(arguments: Any?) {}

    override fun onCancelStream(arguments: Any?) {}
}
