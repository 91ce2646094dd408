/*
 * Streams transport navigation events of one Type to Flutter over a per-type event channel.
 * onListenStream registers a navigator listener that turns each callback into a map with a "type"
 * key. onCancelStream unregisters that listener. The stored listener is the shared state between
 * the two calls, so a cancel removes exactly the listener that the last listen added.
 */
package unnamed

import com.yandex.mapkit.navigation.transport.NavigationListener
import com.yandex.mapkit.navigation.transport.Type
import com.yandex.runtime.Error
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The channel name holds the lowercased type name, so each Type gets its own stream. For example,
 * a type named BUS would give transport_navigation_listener/bus.
 */
class TransportNavigationListenerHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val navigationControllersHolder: NavigationControllersHolder,
    private val type: Type,
) : PluginChannelBase(
    binding = binding,
    channelName = "transport_navigation_listener/${type.name.lowercase()}"
) {

    // ---------------------------------------------------------------------------------------------

    private var listener: NavigationListener? = null

    /**
     * The controller is looked up in the holder on each access rather than cached.
     */
    private val navigationController: NavigationController
        get() = navigationControllersHolder.get().getPrimary(type)

    // ---------------------------------------------------------------------------------------------

    override fun onCancelStream(arguments: Any?) {
        // A cancel with no active listener does nothing. Clearing the field afterwards keeps a
        // second cancel from removing anything again.
        listener?.let {
            navigationController.navigator.removeListener(it)
            listener = null
        }
    }

    // ---------------------------------------------------------------------------------------------

    override fun onListenStream(arguments: Any?) {
        val listener = object : NavigationListener {

            override fun onResetRoutes() {
                emitResult {
                    mapOf(
                        "type" to "onResetRoutes",
                    )
                }
            }

            override fun onRoutesBuilt() {
                emitResult {
                    mapOf(
                        "type" to "onRoutesBuilt",
                    )
                }
            }

            override fun onRoutingError(error: Error) {
                emitResult {
                    // Routing errors add an "error" entry built by errorToMap alongside the type.
                    mapOf(
                        "type" to "onRoutingError",
                        "error" to errorToMap(error),
                    )
                }
            }
        }
        navigationController.navigator.addListener(listener)

        // The reference is kept so onCancelStream can remove the same instance from the navigator.
        this.listener = listener
    }
}
