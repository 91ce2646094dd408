package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The map plugin builds this handler, but the first commit holds no code for it and names no channel
 * or method for it: it keeps what it is given and opens no channel.
 */
internal class MapRequestChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val navigationHolder: NavigationHolder,
    private val deliveryPoint: CursorLocationSource,
    private val registry: ReferencesCache,
) : PluginChannelBase(binding, null) {
    override fun onListenStream(arguments: Any?) {}

    override fun onCancelStream(arguments: Any?) {}
}
