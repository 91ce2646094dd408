/*
 * Streams indoor-plan state changes from the map to Flutter over the "indoor_state_listener"
 * channel. When Dart starts listening, a listener is registered on the map from mapHolder, and
 * each of its callbacks emits a map keyed by "event" with that event's data. Cancelling
 * unregisters the stored listener and clears it, so listen and cancel are expected to alternate.
 */
package unnamed

import com.yandex.mapkit.indoor.IndoorPlan
import com.yandex.mapkit.indoor.IndoorStateListener
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin

internal class IndoorStateChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val mapHolder: TypedHolder,
    private val referencesCache: ReferencesCache
) : PluginChannelBase(binding, "indoor_state_listener") {

    /**
     * Kept so that cancel removes the exact object that was added, and null while no stream is
     * active.
     */
    private var indoorStateListener: IndoorStateListener? = null

    private fun addListener() {
        val listener: IndoorStateListener = object : IndoorStateListener {
            override fun onActiveLevelChanged(activeLevel: String) {
                emitResult { mapOf("event" to "onActiveLevelChanged", "activeLevelId" to activeLevel) }
            }

            override fun onActivePlanFocused(activePlan: IndoorPlan) {
                // Gets a reference id for the plan from referencesCache, which is sent as refId
                // next to the level data so Dart can refer back to the plan.
                val refId = referencesCache.referenceId(ReferenceType.INDOOR_PLAN, activePlan)
                emitResult {
                    mapOf(
                        "event" to "onActivePlanFocused",
                        "levels" to indoorLevelsToMaps(activePlan.levels),
                        "activeLevelId" to activePlan.activeLevelId,
                        "refId" to refId
                    )
                }
            }

            override fun onActivePlanLeft() {
                emitResult { mapOf("event" to "onActivePlanLeft") }
            }
        }

        // mapHolder.get() is read on both add and remove, so the map must be reachable at listen
        // time and again at cancel time.
        mapHolder.get().mapWindow.map.addIndoorStateListener(listener)
        indoorStateListener = listener
    }

    private fun removeListener() {
        indoorStateListener?.let {
            mapHolder.get().mapWindow.map.removeIndoorStateListener(it)
        }
        // Cleared even when nothing was stored, so a repeated cancel does nothing.
        indoorStateListener = null
    }

    override fun onListenStream(arguments: Any?) = addListener()
    override fun onCancelStream(arguments: Any?) = removeListener()
}
