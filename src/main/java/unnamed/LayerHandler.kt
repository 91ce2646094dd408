package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The registrant builds this event channel, but the first commit holds no code for it: a listener
 * is accepted and no event is sent.
 */
class LayerHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val advertLayerHolder: AdvertLayerHolder,
    private val registry: ReferencesCache,
) : PluginChannelBase(binding, "layer_handler") {
    override fun onListenStream(arguments: Any?) {}

    override fun onCancelStream(arguments: Any?) {}
}
