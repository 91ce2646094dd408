/*
 * Streams map window size changes to Flutter over the map_window_size_change_listener channel.
 * Listening registers a SizeChangedListener on the current map window, each change emits a width
 * and height map, and cancelling removes the listener.
 */
package unnamed

import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.map.SizeChangedListener
import io.flutter.embedding.engine.plugins.FlutterPlugin

class MapWindowSizeListenerHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val mapWrapperHolder: TypedHolder,
) : PluginChannelBase(binding, "map_window_size_change_listener") {
    private var sizeListener: SizeChangedListener? = null

    /**
     * A cancel with no stored listener does nothing. Otherwise the listener is removed from
     * whatever window the holder returns at that moment.
     */
    override fun onCancelStream(arguments: Any?) {
        sizeListener?.let {
            getMapWindow().removeSizeChangedListener(it)
            sizeListener = null
        }
    }

    override fun onListenStream(arguments: Any?) {
        val listener = SizeChangedListener { _, width, height ->
            emitResult { sizeArguments(width, height) }
        }
        getMapWindow().addSizeChangedListener(listener)
        sizeListener = listener
    }

    fun getMapWindow(): MapWindow = mapWrapperHolder.get().mapWindow

    private fun sizeArguments(width: Int, height: Int): Any =
        mapOf("width" to width, "height" to height)
}
