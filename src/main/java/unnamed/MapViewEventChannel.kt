package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The registrant builds this event channel, but the first commit holds no code for it: a listener
 * is accepted and no event is sent.
 */
class MapViewEventChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val typedHolder: TypedHolder,
) : PluginChannelBase(binding, "map_view_event_channel") {
    override fun onListenStream(arguments: Any?) {}

    override fun onCancelStream(arguments: Any?) {}
}
