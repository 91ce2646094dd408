/*
 * Forwards balloon events from the transport layer of the primary navigation controller for one
 * transport type to a Flutter event stream. The stream's channel name ends in the lowercased type
 * name. Opening the stream adds one BalloonViewListener. Each callback registers the affected
 * balloon or route view in the shared ReferencesCache and emits a map with a "type" string and the
 * returned id. Cancelling removes that listener when the controller and layer can still take the
 * call.
 */
package unnamed

import com.yandex.mapkit.navigation.transport.Type
import com.yandex.mapkit.navigation.transport.layer.RouteView
import com.yandex.mapkit.navigation.transport.layer.balloons.BalloonView
import com.yandex.mapkit.navigation.transport.layer.balloons.BalloonViewListener
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin

class TransportBalloonViewChannel(binding: FlutterPlugin.FlutterPluginBinding, private val referencesCache: ReferencesCache, private val navigationControllersHolder: NavigationControllersHolder,
        private val type: Type) : PluginChannelBase(binding, "transport_balloon_view_listener/${type.name.lowercase()}") {

    private var balloonListener: BalloonViewListener? = null
    /**
     * Looked up through the holder on every access, so each use gets whatever primary controller
     * the holder returns at that moment.
     */
    private val navigationController: NavigationController
        get() = navigationControllersHolder.get().getPrimary(type)

    override fun onListenStream(arguments: Any?) {
        val listener = object : BalloonViewListener {
            override fun onBalloonContentChanged(balloonView: BalloonView) {
                dispatchEvent {
                    contentChangedEvent(balloonView)
                }
            }

            override fun onBalloonViewTap(balloonView: BalloonView) {
                dispatchEvent {
                    tapEvent(balloonView)
                }
            }

            override fun onBalloonViewsChanged(routeView: RouteView) {
                dispatchEvent {
                    routeViewsChangedEvent(routeView)
                }
            }

            override fun onBalloonVisibilityChanged(balloonView: BalloonView) {
                dispatchEvent {
                    visibilityChangedEvent(balloonView)
                }
            }

            // The balloon event builders register the view and send the returned id under
            // "balloonId", so the Dart side refers to the view by that id.
            private fun contentChangedEvent(balloonView: BalloonView): Map<String, Any?> {
                val balloonViewId = referencesCache.register(ReferenceType.TRANSPORT_BALLOON_VIEW, balloonView)

                return mapOf(
                    "type" to "onBalloonContentChanged",
                    "balloonId" to balloonViewId,
                )
            }

            private fun tapEvent(balloonView: BalloonView): Map<String, Any?> {
                val balloonViewId = referencesCache.register(ReferenceType.TRANSPORT_BALLOON_VIEW, balloonView)

                return mapOf(
                    "type" to "onBalloonViewTap",
                    "balloonId" to balloonViewId,
                )
            }

            // Route events send the registered id under "routeId" instead of "balloonId".
            private fun routeViewsChangedEvent(routeView: RouteView): Map<String, Any?> {
                val routeId = referencesCache.register(ReferenceType.TRANSPORT_ROUTE_VIEW, routeView)

                // Disable all balloons of the route
                for (balloon in routeView.balloons) {
                    // Runs on every balloon-set change, so the balloons present after each change
                    // are disabled, not just the first set.
                    balloon.setIsEnabled(false)
                }

                return mapOf(
                    "type" to "onBalloonViewsChanged",
                    "routeId" to routeId,
                )
            }

            private fun visibilityChangedEvent(balloonView: BalloonView): Map<String, Any?> {
                val balloonViewId = referencesCache.register(ReferenceType.TRANSPORT_BALLOON_VIEW, balloonView)

                return mapOf(
                    "type" to "onBalloonVisibilityChanged",
                    "balloonId" to balloonViewId,
                )
            }

        }

        // The field is set after the listener is added; onCancelStream does nothing until it is
        // non-null.
        navigationController.transportLayer().addBalloonViewListener(listener)
        balloonListener = listener
    }

    override fun onCancelStream(arguments: Any?) {
        if (balloonListener != null) {
            // Removal is skipped when the controller is not ready or its transport layer is
            // invalid, but the reference is still dropped, so a second cancel does nothing.
            if (navigationController.isReady && navigationController.transportLayer().isValid) {
                navigationController.transportLayer().removeBalloonViewListener(balloonListener!!)
            }

            balloonListener = null
        }
    }

    /**
     * The map builder is handed to emitResult as a lambda rather than a built map, so cache
     * registration and the disabling of route balloons happen when emitResult evaluates it.
     */
    private fun dispatchEvent(event: () -> Map<String, Any?>) {
        emitResult(event)
    }
}
