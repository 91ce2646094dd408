/*
 * Forwards request-point taps and request-point view changes from a transport navigation layer to
 * Flutter. The channel name ends with the lowercased name of the type, so each Type gets its own
 * channel. Listening adds a listener to the layer of the primary controller for that type, and
 * cancelling removes it.
 */
package unnamed

import com.yandex.mapkit.navigation.transport.Type
import com.yandex.mapkit.navigation.transport.layer.RequestPointViewListener
import java.util.Locale
import io.flutter.embedding.engine.plugins.FlutterPlugin

internal class TransportRequestPointChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val navigationControllersHolder: NavigationControllersHolder,
    private val type: Type
) : PluginChannelBase(
    binding,
    "transport_request_point_view_listener/${type.name.lowercase(Locale.ROOT)}"
) {
    private var requestPointViewListener: RequestPointViewListener? = null

    /**
     * Looked up on every call, so listen and cancel each use whichever primary controller is
     * current for the type at that moment.
     */
    private fun getNavigationController() =
        navigationControllersHolder.get().getPrimary(type)

    override fun onListenStream(arguments: Any?) {
        val listener = object : RequestPointViewListener {
            override fun onRequestPointTap(requestPointIndex: Int) {
                emitResult {
                    mapOf("type" to "onRequestPointTap", "requestPointIndex" to requestPointIndex)
                }
            }

            override fun onRequestPointViewsChanged() {
                emitResult {
                    mapOf("type" to "onRequestPointViewsChanged")
                }
            }
        }
        // Stored so that onCancelStream removes this same instance.
        requestPointViewListener = listener
        getNavigationController().layer.addRequestPointViewListener(listener)
    }

    override fun onCancelStream(arguments: Any?) {
        requestPointViewListener?.let {
            getNavigationController().layer.removeRequestPointViewListener(it)
        }
        // Cleared in every case, so a second cancel does nothing.
        requestPointViewListener = null
    }
}
