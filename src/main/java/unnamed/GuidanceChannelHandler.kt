package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The registrant builds this event channel, but the first commit holds no code for it: a listener
 * is accepted and no event is sent.
 */
class GuidanceChannelHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val registry: ReferencesCache,
    private val layerHolder: NavigationLayerHolder,
) : PluginChannelBase(binding, "guidance_channel_handler") {
    override fun onListenStream(arguments: Any?) {}

    override fun onCancelStream(arguments: Any?) {}
}
