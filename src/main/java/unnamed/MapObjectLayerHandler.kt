/*
 * Handles Flutter method-channel calls that add, clear and remove placemarks on named map layers.
 * Subclasses supply the collection for a layer id and the way placemarks are created in it. This
 * base class decodes the call arguments, sets each placemark's id as userData along with its
 * geometry or icon, and registers it in referencesCache as MAP_OBJECT. removeMapObjects later
 * finds objects there by the same ids. Each handler replies success(null), except clearLayer,
 * which replies with an error when the layer's collection is invalid.
 */
package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.BaseMapObjectCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class MapObjectLayerHandler<MapObjectCollectionG : BaseMapObjectCollection>(
    binding: FlutterPlugin.FlutterPluginBinding,
    channelName: String,
    protected val referencesCache: ReferencesCache,
    protected val imageConverter: ImageProviderFactory,
    private val onRemoveMapObjectListeners: List<RemoveListener>
) : FlutterMethodChannelPlugin(binding, channelName) {

    protected fun addEmptyPlacemarks(call: MethodCall, result: MethodChannel.Result) {
        // The casts are unchecked, so a missing key or wrong type throws before result is
        // answered.
        val arguments = call.arguments as Map<String, Any>
        val layerId = arguments["layerId"] as String
        val data = arguments["data"] as Map<String, Map<String, Any>>

        // data maps each placemark id to its raw geometry; these placemarks get a position but no
        // icon.
        for ((placemarkId, geometry) in data) {
            val geometryPoint = GeometryConverter.toPoint(geometry)
            val placemark = createPlacemark(layerId).also {
                it.userData = placemarkId
                it.geometry = geometryPoint
            }
            // Registering under the placemark id is what lets removeMapObjects look the object up
            // later.
            referencesCache.put(placemarkId, ReferenceType.MAP_OBJECT, placemark)
        }

        result.success(null)
    }

    protected abstract fun createPlacemark(layerId: String): PlacemarkMapObject


    protected fun addPlacemarksWithIcons(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as Map<String, Any>

        val layerId = arguments["layerId"] as String
        val data = arguments["data"] as Map<String, Map<String, Any>>
        for ((placemarkId, rawPlacemark) in data) {
            // Converts one raw entry into a point, an icon and an optional icon style.
            val placemarkData = GeometryConverter.toPlacemarkData(rawPlacemark, imageConverter)

            val placemark = createPlacemark(layerId).also { placemarkMapObject ->
                placemarkMapObject.userData = placemarkId
                placemarkMapObject.geometry = placemarkData.point
                val icon = placemarkData.icon
                // When no style is given, a default IconStyle is applied.
                val iconStyle = placemarkData.iconStyle ?: IconStyle()

                placemarkMapObject.setIcon(icon, iconStyle)
            }

            referencesCache.put(placemarkId, ReferenceType.MAP_OBJECT, placemark)
        }

        result.success(null)
    }

    protected fun addPlacemarkGroup(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as Map<String, Any>
        val layerId = arguments["layerId"] as String
        val data = arguments["data"] as Map<String, Any>
        val placemarksData = GeometryConverter.toPlacemarksForAdd(data, imageConverter)

        // Points and ids come from the same map, so they share its iteration order. The created
        // placemarks are matched back to ids by index, so createPlacemarks must return them in
        // points order. For example, {"a"→p1, "b"→p2} gives points [p1, p2] and ids [a, b], so the
        // second placemark gets userData "b".
        val points = placemarksData.placemarks.values.toList()
        val ids = placemarksData.placemarks.keys.toList()
        val icon = placemarksData.icon
        val iconStyle = placemarksData.iconStyle ?: IconStyle()

        val placemarks = createPlacemarks(layerId, points, icon, iconStyle)

        placemarks.forEachIndexed { index, placemark ->
            val placemarkId = ids[index]
            placemark.userData = placemarkId
            referencesCache.put(placemarkId, ReferenceType.MAP_OBJECT, placemark)
        }

        result.success(null)
    }

    protected abstract fun createPlacemarks(
        layerId: String,
        placemarkPoints: List<Point>,
        icon: ImageProvider,
        iconStyle: IconStyle
    ): List<PlacemarkMapObject>

    protected open fun clearLayer(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as Map<String, Any>
        val layerId = arguments["layerId"] as String
        // A collection that is no longer valid becomes null here, so the call replies with an
        // error instead of clearing.
        val mapObjectCollection: MapObjectCollectionG? = getCollection(layerId).takeIf { it.isValid }

        if (mapObjectCollection != null) {
            mapObjectCollection.clear()
            result.success(null)
        } else {
            result.error("error", "MapObjectCollection $layerId is not valid", null)
        }
    }

    protected abstract fun getCollection(layerId: String): MapObjectCollectionG

    protected fun removeMapObjects(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as Map<String, Any>

        val collection = getCollection(arguments["layerId"] as String)
        val data = arguments["data"] as List<String>
        // Listeners receive the full id list before any removal, including ids that have no cached
        // object.
        onRemoveMapObjectListeners.forEach { it.onRemove(data) }

        for (mapKitId in data) {
            (referencesCache.get(mapKitId, ReferenceType.MAP_OBJECT) as MapObject?)?.let {
                collection.remove(it)
            }
        }
        result.success(null)
    }
}
