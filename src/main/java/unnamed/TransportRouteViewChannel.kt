/*
 * Bridges route-view events of the primary transport navigation controller to a Flutter event
 * stream named after the transport type. onListenStream registers a listener that emits one map
 * per route change or tap, and onCancelStream removes it again. routeListener holds the one
 * registered listener between these two calls.
 */
package unnamed

import com.yandex.mapkit.navigation.transport.Type
import com.yandex.mapkit.navigation.transport.layer.RouteView
import com.yandex.mapkit.navigation.transport.layer.RouteViewListener

import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin

class TransportRouteViewChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache,
    private val navigationControllersHolder: NavigationControllersHolder,
    private val type: Type
) : PluginChannelBase(binding,
    "transport_route_view_listener/${type.name.lowercase()}"
) {
    /**
     * Looked up on every access, so adding and removing use whatever primary controller the holder
     * returns at that moment.
     */
    private val navigationController: NavigationController get() =
        navigationControllersHolder.get().getPrimary(type)
    private var routeListener: RouteViewListener? = null

    /**
     * Does nothing if no listener is registered; clearing the field keeps a second cancel from
     * removing it twice.
     */
    override fun onCancelStream(arguments: Any?) {
        routeListener?.let {
            navigationController.routeLayer().removeRouteListener(it)
            routeListener = null
        }
    }

    /**
     * A listen while a listener is still registered replaces the field, and only the newest
     * listener is removed on cancel.
     */
    override fun onListenStream(arguments: Any?) {
        val trafficListener = object : RouteViewListener {
            override fun onRouteViewsChanged() {
                emitResult { viewsChangedEvent() }
            }

            override fun onRouteTap(routeView: RouteView) {
                emitResult { tapEvent(routeView) }
            }

            private fun tapEvent(routeView: RouteView): Any {
                return mapOf(
                    "type" to "onRouteTap",
                    "routeId" to referencesCache.register(
                        ReferenceType.TRANSPORT_ROUTE_VIEW,
                        routeView
                    )
                )
            }

            private fun viewsChangedEvent(): Any {
                return mapOf("type" to "onRouteViewsChanged")
            }
        }
        navigationController.routeLayer().addRouteListener(trafficListener)
        routeListener = trafficListener
    }
}
