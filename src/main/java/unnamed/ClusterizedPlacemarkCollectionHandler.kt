/*
 * Handles method-channel calls for a clustered placemark layer by finding the layer's
 * PlacemarkClusterManager in the shared references cache, keyed by layer id, and acting on it.
 * getCollection, createPlacemark and createPlacemarks are overrides that let layer-generic
 * operations reach this layer's MapKit clusterized collection. The clear, cluster, visibility and
 * per-tag icon calls do nothing when no manager is cached for the id, and still report success.
 * changeClusterStyle instead reports an error unless changeClusterIcon has already cached an icon
 * for that tag. dispose removes the manager from the cache and resets it.
 */
package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin

class ClusterizedPlacemarkCollectionHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    referencesCache: ReferencesCache,
    imageConverter: ImageProviderFactory,
    onRemoveMapObjectListeners: List<RemoveListener>
) : MapObjectLayerHandler<ClusterizedPlacemarkCollection>(
    binding, "clusterized_placemark_collection", referencesCache, imageConverter, onRemoveMapObjectListeners
) {
    /**
     * Unknown method names are answered with notImplemented, so the Dart side can tell an
     * unsupported call from a failed one.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "addEmptyPlacemarks" -> addEmptyPlacemarks(call, result)
            "addPlacemarks" -> addPlacemarksWithIcons(call, result)
            "addPlacemarksByPoints" -> addPlacemarkGroup(call, result)
            "clear" -> clearLayer(call, result)
            "dispose" -> dispose(call, result)
            "removeMapObjects" -> removeMapObjects(call, result)
            "clusterPlacemarks" -> clusterPlacemarks(call, result)
            "setVisible" -> setVisible(call, result)
            "changeClusterStyle" -> changeClusterStyle(call, result)
            "changeClusterIcon" -> changeClusterIcon(call, result)
            else -> result.notImplemented()
        }
    }

    /**
     * The argument is the bare layer id string, not a map. remove hands back the cached manager,
     * or null if none is cached, and only a manager that was present is reset. Success is reported
     * either way, so a second dispose for the same id just reports success.
     */
    protected fun dispose(call: MethodCall, result: MethodChannel.Result) {
        val layerId = call.arguments as String
        val removed = referencesCache.remove(
            layerId,
            ReferenceType.CLUSTERIZED_PLACEMARK_COLLECTION
        ) as PlacemarkClusterManager?
        removed?.reset()
        result.success(null)
    }

    /**
     * The cast is non-nullable, so an id with no cached manager makes this call fail. The
     * layer-level handlers below use getOrNull and skip the work instead.
     */
    override fun getCollection(layerId: String): ClusterizedPlacemarkCollection {
        val manager = referencesCache.get(
            layerId, ReferenceType.CLUSTERIZED_PLACEMARK_COLLECTION
        ) as PlacemarkClusterManager
        return manager.getClusterCollection()
    }

    /**
     * Adds a placemark with no position or icon yet to this layer's clusterized collection, so it
     * takes part in clustering.
     */
    override fun createPlacemark(layerId: String): PlacemarkMapObject {
        val collection = getCollection(layerId)
        return collection.addPlacemark()
    }

    /**
     * Every point in the batch gets the same icon and style in one collection call. The returned
     * list holds the new placemarks.
     */
    override fun createPlacemarks(
        layerId: String,
        placemarkPoints: List<Point>,
        icon: ImageProvider,
        iconStyle: IconStyle
    ): List<PlacemarkMapObject> {
        val collection: ClusterizedPlacemarkCollection = getCollection(layerId)
        return collection.addPlacemarks(placemarkPoints, icon, iconStyle)
    }

    /**
     * Unlike dispose, the arguments arrive as a map with a "layerId" entry. Clearing leaves the
     * manager in the cache, so the layer can be filled again.
     */
    override fun clearLayer(methodCall: MethodCall, result: MethodChannel.Result) {
        val arguments = methodCall.arguments as Map<String, Any>
        val layerId = arguments.get("layerId") as String
        val manager = referencesCache.getOrNull(
            layerId, ReferenceType.CLUSTERIZED_PLACEMARK_COLLECTION
        ) as PlacemarkClusterManager?
        if (manager != null) {
            manager.clear()
        }
        result.success(null)
    }

    /**
     * clusterRadius and minZoom may come from Dart as either int or double, so they are read as
     * Number and converted. For example, a minZoom of 12.7 is truncated to 12 by toInt.
     */
    private fun clusterPlacemarks(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as Map<String, Any>
        val layerId = arguments.get("layerId") as String
        val data = arguments.get("data") as Map<String, Any>
        val clusterRadius = data.get("clusterRadius") as Number
        val minZoom = data.get("minZoom") as Number
        val manager = referencesCache.getOrNull(
            layerId, ReferenceType.CLUSTERIZED_PLACEMARK_COLLECTION
        ) as PlacemarkClusterManager?
        if (manager != null) {
            manager.clusterPlacemarks(clusterRadius.toDouble(), minZoom.toInt())
        }
        result.success(null)
    }

    /**
     * Here "data" is the visibility flag itself rather than a nested map. It is applied to the
     * whole clusterized collection.
     */
    private fun setVisible(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as Map<String, Any>
        val layerId = arguments.get("layerId") as String
        val data = arguments.get("data") as Boolean
        val manager = referencesCache.getOrNull(
            layerId, ReferenceType.CLUSTERIZED_PLACEMARK_COLLECTION
        ) as PlacemarkClusterManager?
        if (manager != null) {
            val collection = manager.getClusterCollection()
            if (collection != null) {
                collection.setVisible(data)
            }
        }
        result.success(null)
    }

    /**
     * A style is mandatory. If "style" is missing, requireNotNull throws before any reply is sent.
     * The tag may be null and is passed unchanged to hasIcon and setTagStyle.
     */
    private fun changeClusterStyle(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as Map<String, Any>
        val layerId = arguments.get("layerId") as String
        val data = arguments.get("data") as Map<String, Any>
        val tag = data.get("tag") as String?
        val styleMap = data.get("style") as Map<String, Any>?
        val style = requireNotNull(styleMap?.let {
            GeometryConverter.toIconStyle(it)
        })

        val manager = referencesCache.getOrNull(
            layerId, ReferenceType.CLUSTERIZED_PLACEMARK_COLLECTION
        ) as PlacemarkClusterManager?
        if (manager != null && manager.hasIcon(tag)) {
            manager.setTagStyle(tag, style)
            result.success(null)
        } else {
            // Инструкция: "Supported for single, animated icon and view only."
            // Нельзя менять стиль без кэшированной иконки
            result.error(
                "changeClusterStyle",
                "Cannot set icon style without icon. Call changeClusterIcon first.",
                "Attempted to set style for tag '$tag' but no icon is cached. This would violate MapKit's requirement: 'Supported for single, animated icon and view only'"
            )
        }
    }

    /**
     * Icon and style are both optional here, and missing ones reach setTagIcon as null. The icon
     * map is turned into an ImageProvider through this handler's imageConverter.
     */
    private fun changeClusterIcon(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as Map<String, Any>
        val layerId = arguments.get("layerId") as String
        val data = arguments.get("data") as Map<String, Any>
        val tag = data.get("tag") as String?
        val styleMap = data.get("style") as Map<String, Any>?
        val style = styleMap?.let {
            GeometryConverter.toIconStyle(it)
        }

        val iconMap = data.get("icon") as Map<String, Any>?
        val provider = iconMap?.let {
            GeometryConverter.toImageProvider(it, this.imageConverter)
        }

        val manager = referencesCache.getOrNull(
            layerId, ReferenceType.CLUSTERIZED_PLACEMARK_COLLECTION
        ) as PlacemarkClusterManager?
        if (manager != null) {
            manager.setTagIcon(tag, provider, style)
        }
        result.success(null)
    }
}
