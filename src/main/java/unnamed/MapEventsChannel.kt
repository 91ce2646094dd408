package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The map plugin builds this handler, but the first commit holds no code for it and names no channel
 * for it: it keeps what it is given and opens no channel.
 */
class MapEventsChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val typedHolder: TypedHolder,
) : ChannelHandler {
    override fun dispose() {}
}
