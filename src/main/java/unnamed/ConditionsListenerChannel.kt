/*
 * Bridges route-condition callbacks from driving routes in the references cache to a Flutter event
 * stream, with the route id as the stream argument. Listening builds a listener that emits a map
 * with the event type and route id, stores it by route id and attaches it to the route. Cancelling
 * removes it from the map and detaches it from the route. At most one listener per route id stays
 * registered.
 */
package unnamed

import com.yandex.mapkit.directions.driving.ConditionsListener
import com.yandex.mapkit.directions.driving.DrivingRoute
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin

class ConditionsListenerChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache
) : PluginChannelBase(binding, "conditions_listener") {
    private val conditionsListeners = HashMap<String, ConditionsListener>()

    override fun onCancelStream(arguments: Any?) {
        arguments ?: return
        val routeId = arguments as String
        val route = referencesCache.getReference(routeId, ReferenceType.DRIVING_ROUTE) as DrivingRoute
        val listener = conditionsListeners.remove(routeId) ?: return
        route.removeConditionsListener(listener)
    }

    override fun onListenStream(arguments: Any?) {
        val routeId = arguments as String
        val route = referencesCache.getReference(routeId, ReferenceType.DRIVING_ROUTE) as DrivingRoute
        val listener = object : ConditionsListener {
            override fun onConditionsOutdated() {
                emitResult { mapOf("type" to "onConditionsOutdated", "routeId" to routeId) }
            }

            override fun onConditionsUpdated() {
                emitResult { mapOf("type" to "onConditionsUpdated", "routeId" to routeId) }
            }
        }
        // put returns any listener already stored for this id, which is detached so the route does
        // not report each change twice.
        conditionsListeners.put(routeId, listener)?.let { route.removeConditionsListener(it) }
        route.addConditionsListener(listener)
    }
}
