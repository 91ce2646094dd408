/*
 * Streams navigation-layer balloon events to Flutter over the
 * directions_navigation_layer_balloon_view_listener channel. Starting a listen registers one
 * BalloonViewListener on the layer and keeps it in balloonViewListener, and cancelling removes
 * that same instance and clears the field, so removal depends on the listen having run first. Each
 * event is sent as a map with a "type" string and an id that referencesCache gives the route or
 * balloon; content changes are ignored.
 */
package unnamed

import com.yandex.mapkit.navigation.automotive.layer.BalloonView
import com.yandex.mapkit.navigation.automotive.layer.BalloonViewListener
import com.yandex.mapkit.navigation.automotive.layer.RouteView
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin

internal class NavigationBalloonViewHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache,
    private val navigationLayerHolder: NavigationLayerHolder,
) : PluginChannelBase(binding, "directions_navigation_layer_balloon_view_listener") {

    private var balloonViewListener: BalloonViewListener? = null

    override fun onListenStream(arguments: Any?) {
        val listener = object : BalloonViewListener {

            // Content changes are deliberately not forwarded, so Flutter gets no event for them.
            override fun onBalloonContentChanged(balloon: BalloonView) {
            }

            override fun onBalloonViewsChanged(route: RouteView) {
                emitResult { balloonViewsChangedPayload(route) }
            }

            override fun onBalloonViewTap(balloon: BalloonView) {
                emitResult { balloonViewTapPayload(balloon) }
            }

            override fun onBalloonVisibilityChanged(balloon: BalloonView) {
                emitResult { balloonVisibilityPayload(balloon) }
            }

            private fun balloonViewsChangedPayload(view: RouteView): Map<String, Any?> {
                val routeId = referencesCache.referenceId(ReferenceType.ROUTE_VIEW, view)
                // Для непрогнозного маршрута выключаем балуны манёвров и оставляем включённым
                // только первый по положению на маршруте балун с полосами
                if (!view.route.metadata.flags.predicted) {
                    view.balloonViews.filter { it.balloon.manoeuvre != null }
                        .forEach { it.setIsEnabled(false) }

                    // Lane balloons are those with a lane sign or a manoeuvre carrying one. The !!
                    // relies on this filter, which ensures that at least one of the two is
                    // present.
                    view.balloonViews
                        .filter { it.balloon.laneSign != null || it.balloon.manoeuvreWithLaneSign != null }
                        .sortedWith { first, second ->
                            val firstPosition = first.balloon.laneSign?.laneSign?.position
                                ?: first.balloon.manoeuvreWithLaneSign!!.laneSign.position
                            val secondPosition = second.balloon.laneSign?.laneSign?.position
                                ?: second.balloon.manoeuvreWithLaneSign!!.laneSign.position
                            // Sorting uses comparePositions on the lane-sign positions, so the
                            // balloon it orders first is the one that stays on.
                            comparePositions(firstPosition, secondPosition)
                        }.forEachIndexed { index, balloonView -> balloonView.setIsEnabled(index == 0) }
                }
                // Enablement is adjusted before the event is built, so Flutter is told of the
                // route only after its balloons are settled; predicted routes are left untouched.
                return mapOf(
                    "type" to "onBalloonViewsChanged",
                    "routeId" to routeId,
                )
            }

            private fun balloonViewTapPayload(view: BalloonView): Map<String, Any?> {
                return mapOf(
                    "type" to "onBalloonViewTap",
                    "balloonId" to referencesCache.referenceId(
                        type = ReferenceType.BALLOON_VIEW,
                        value = view,
                    )
                )
            }

            private fun balloonVisibilityPayload(view: BalloonView): Map<String, Any?> {
                return mapOf(
                    "type" to "onBalloonVisibilityChanged",
                    "balloonId" to referencesCache.referenceId(
                        type = ReferenceType.BALLOON_VIEW,
                        value = view,
                    )
                )
            }
        }
        navigationLayerHolder.navigationLayer.addBalloonViewListener(listener)
        // The instance is kept so that onCancelStream can remove exactly this listener from the
        // layer.
        balloonViewListener = listener
    }

    override fun onCancelStream(arguments: Any?) {
        balloonViewListener?.let {
            navigationLayerHolder.navigationLayer.removeBalloonViewListener(it)
        }
        // Clearing the field makes a second cancel do nothing.
        balloonViewListener = null
    }
}
