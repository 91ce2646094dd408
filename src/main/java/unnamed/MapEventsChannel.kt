package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The registrant builds this handler, but the first commit holds no code for it: it opens no channel.
 */
class MapEventsChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val typedHolder: TypedHolder,
) : ChannelHandler {
    override fun dispose() {}
}
