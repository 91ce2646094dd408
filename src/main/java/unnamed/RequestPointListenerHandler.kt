/*
 * Forwards request point events from the navigation layer to a Flutter stream. Listening attaches
 * a new listener that emits a map tagged by type for each tap or change, and cancelling detaches
 * it.
 */
package unnamed

import com.yandex.mapkit.navigation.automotive.layer.RequestPointListener
import io.flutter.embedding.engine.plugins.FlutterPlugin

internal class RequestPointListenerHandler(binding: FlutterPlugin.FlutterPluginBinding, private val navigationLayerHolder: NavigationLayerHolder) : PluginChannelBase(binding = binding, channelName = "request_point_listener") {
    /**
     * Held so that cancel can remove the same instance that listen added; it is null when no
     * stream is active.
     */
    private var listener: RequestPointListener? = null

    override fun onCancelStream(arguments: Any?) {
        val copy = listener
        if (copy != null) {
            navigationLayerHolder.navigationLayer().removeRequestPointListener(copy)
            listener = null
        }
    }

    override fun onListenStream(arguments: Any?) {
        val copy = object : RequestPointListener {
            override fun onRequestPointTap(requestPointIndex: Int) {
                // The tap event also carries the index of the tapped request point.
                emitResult {
                    mapOf(
                        "type" to "onRequestPointTap",
                        "requestPointIndex" to requestPointIndex,
                    )
                }
            }

            override fun onRequestPointsChanged() {
                emitResult {
                    mapOf(
                        "type" to "onRequestPointsChanged",
                    )
                }
            }
        }
        listener = copy
        navigationLayerHolder.navigationLayer().addRequestPointListener(copy)
    }
}
