/*
 * Reports taps on map objects to Flutter over the map_objects_tap_events channel, as a map holding
 * the cached reference id and the tapped point.
 */
package unnamed

import com.yandex.mapkit.map.MapObjectTapListener
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin

internal class MapObjectTapStreamHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache,
) : PluginChannelBase(
    binding = binding,
    channelName = "map_objects_tap_events",
) {
    override fun onListenStream(arguments: Any?) {}

    override fun onCancelStream(arguments: Any?) {}

    val tapListener = MapObjectTapListener { mapObject, point ->
        emitResult {
            val id = referencesCache.findReferenceId(
                mapObject = mapObject,
                referenceType = ReferenceType.MAP_OBJECT,
            ) ?: return@emitResult null

            mapOf(
                "id" to id,
                "point" to MapKitConverters.pointToMap(point),
            )
        }
        // Returns true for every tap, found or not, so MapKit treats each one as handled.
        true
    }
}
