/*
 * Mirrors map objects described by incoming requests onto a MapKit map, keeping collections,
 * placemarks, polygons and polylines created under the root collection, and reports taps and icon
 * loads over the messenger. handleRequest sends each request by type to an add, update, remove,
 * clear or tap-listener path. objectsById and idsByObject are updated together so an object can be
 * found from its id and an id from a tapped object. Icons load lazily: a placemark whose icon is
 * not cached sends one load_icon event and is queued in iconObjectIds. When onIconMessage receives
 * the bytes, the icon is set on each queued placemark still registered. clear() detaches the image
 * handler and cancels the coroutine scope, so it belongs after all other calls.
 */
package com.yandex.mobile.drive.map.handlers

import android.graphics.BitmapFactory
import android.graphics.PointF
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.map.Rect
import com.yandex.mapkit.map.RotationType
import com.yandex.mapkit.map.TextStyle
import com.yandex.mobile.drive.map.MapMessenger
import com.yandex.runtime.image.ImageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChildIdentifier
import unnamed.DriveMapController
import unnamed.IdentifiedBase
import unnamed.IdentifiedDataEvent
import unnamed.IdentifiedEntry
import unnamed.MapObjectRemovedCommand
import unnamed.IdentifiedItem
import unnamed.MapObjectClearCommand
import unnamed.MapObjectData
import io.flutter.plugin.common.BasicMessageChannel
import unnamed.ParentedItem
import unnamed.AssertionSetup.reportAssertion

/**
 * Takes its root collection from the controller once at construction, so every path resolving
 * "root" uses that same collection.
 */
internal class MapObjectRequestHandler(
    map: DriveMapController,
    channel: MapMessenger,
) {
    private val messenger: MapMessenger = channel
    private val rootCollection: MapObjectCollection = map.mainCollection
    /**
     * MainScope runs on the main thread; clear() cancels it, which stops icon applications that
     * have not yet run.
     */
    private val coroutineScope = MainScope()

    // id -> object
    private val objectsById = HashMap<String, MapObject>()

    // object -> id
    private val idsByObject = HashMap<MapObject, String>()

    // object id -> tap listener
    private val tapListeners = HashMap<String, MapObjectTapListener>()

    /**
     * Icon id to decoded image plus scale factor; once an entry exists, new placemarks get the
     * icon at once without sending a request.
     */
    private val loadedIcons = HashMap<String, ImageLoadResult>()
    /**
     * Icon ids already asked for, so repeated updates naming the same icon send a single load_icon
     * event.
     */
    private val requestedIconIds = ArrayList<String>()
    /**
     * Icon id to the placemark ids that should show it; applyLoadedIcon walks this list when the
     * image arrives.
     */
    private val iconObjectIds = HashMap<String, ArrayList<String>>()
    /**
     * Unscaled style per placemark id; the scale factor is applied only when setting an icon, so
     * the stored scale is not multiplied again on each update.
     */
    private val iconStyles = HashMap<String, IconStyle>()

    init {
        // Replies to load_icon events arrive through this handler until clear() removes it.
        messenger.setImageHandler(::onIconMessage)
    }

    private fun sendTapEvent(objectId: String, childId: String) {
        val mapObjectEvent = mapOf(
            "map_object_id" to objectId,
            "type" to "tap",
            "child_id" to childId
        )

        messenger.sendEvent("map/map_objects", mapObjectEvent)
    }

    private fun addTapListener(request: IdentifiedItem) {
        // The listener receives whichever registered object was hit, for example a placemark
        // inside a collection, and reports its id as child_id. Returning true marks the tap
        // handled even when the hit object has no id.
        val tapListener = MapObjectTapListener { mapObject, _ ->
            val childId = idsByObject[mapObject]
            if (childId != null) {
                sendTapEvent(request.id, childId)
            }
            true
        }

        // Stored by object id so removeTapListener can detach this same listener instance.
        tapListeners[request.id] = tapListener

        val obj = objectsById[request.id]
        if (obj == null) {
            reportAssertion(IllegalArgumentException("no object with id ${request.id}"))
        }
        obj?.addTapListener(tapListener)
    }

    private fun updateObject(request: IdentifiedDataEvent) {
        val obj = objectsById[request.id]
        if (obj == null) {
            reportAssertion(IllegalArgumentException("no object with id ${request.id}"))
            return
        }

        // Chooses the update by the live object's runtime class, not by data.type; data.type
        // appears only in the assertion message.
        when (obj) {
            is MapObjectCollection -> updateCollection(obj, request.data)
            is PlacemarkMapObject -> updatePlacemark(obj, request.data)
            is PolygonMapObject -> updatePolygon(obj, request.data)
            is PolylineMapObject -> updatePolyline(obj, request.data)
            else -> reportAssertion(
                AssertionError(
                    "unsupported map object type: ${request.data.type}",
                    null
                )
            )
        }
    }

    private fun updateCollection(collection: MapObjectCollection, data: MapObjectData) {
        applyVisibility(collection, data)

        // Each field is applied only when present; a null field leaves the current value
        // unchanged.
        data.zIndex?.let { collection.zIndex = it.toFloat() }
    }

    private fun updatePlacemark(placemark: PlacemarkMapObject, data: MapObjectData) {
        applyVisibility(placemark, data)

        data.scaleFunction?.let { placemark.scaleFunction = it }
        data.point?.let { placemark.geometry = it }
        data.zIndex?.let { placemark.zIndex = it.toFloat() }
        data.direction?.let { placemark.direction = it.toFloat() }

        // A fresh TextStyle is built on each text update, so style fields left out revert to
        // TextStyle defaults rather than keeping earlier values.
        data.text?.let { text ->
            val textStyle = TextStyle()

            data.offsetFromIcon?.let { textStyle.offsetFromIcon = it }
            data.color?.let { textStyle.color = it.toInt() }
            data.placement?.let { textStyle.placement = it }
            data.fontSize?.let { textStyle.size = it.toFloat() }
            data.outlineColor?.let { textStyle.outlineColor = it.toInt() }
            data.offset?.let { textStyle.offset = it.toFloat() }

            placemark.setText(text, textStyle)
        }

        data.iconId?.let { iconId ->
            val iconIds = iconObjectIds.getOrPut(iconId) { arrayListOf() }
            // Removes this placemark id from every icon list, including the one just fetched,
            // before adding it once. Switching from icon "a" to "b" moves the id from list "a" to
            // list "b", and resending "a" does not add a duplicate.
            iconObjectIds.forEach { (_, ids) ->
                if (ids.contains(data.id)) {
                    ids.remove(data.id)
                }
            }

            iconIds.add(data.id)

            val icon = loadedIcons[iconId]
            // New fields override the stored style, and missing fields keep their earlier values.
            val iconStyle = buildIconStyle(data, iconStyles[data.id])
            iconStyles[data.id] = iconStyle

            // Until the icon arrives the placemark keeps whatever icon it had; applyLoadedIcon
            // sets it later using iconStyles.
            if (icon == null) {
                // Load icon
                requestIcon(iconId)
            } else {
                placemark.setIcon(icon.imageProvider, scaleIconStyle(iconStyle, icon.scaleFactor))
            }
        }
    }

    private fun updatePolygon(polygon: PolygonMapObject, data: MapObjectData) {
        applyVisibility(polygon, data)

        // Geometry is replaced only when an outer ring is sent; inner rings sent without it have
        // no effect.
        val outerRing = data.outerRing?.let(::LinearRing)
        val innerRings = data.innerRings?.map(::LinearRing)

        if (outerRing != null) {
            polygon.geometry = Polygon(outerRing, innerRings ?: emptyList())
        }

        data.fillColor?.let { polygon.fillColor = it.toInt() }
        data.strokeColor?.let { polygon.strokeColor = it.toInt() }
        data.strokeWidth?.let { polygon.strokeWidth = it.toFloat() }
        data.zIndex?.let { polygon.zIndex = it.toFloat() }
    }

    private fun updatePolyline(polyline: PolylineMapObject, data: MapObjectData) {
        applyVisibility(polyline, data)

        data.points?.let { polyline.geometry = Polyline(it) }

        data.strokeColor?.let { polyline.strokeColor = it.toInt() }
        data.strokeWidth?.let { polyline.strokeWidth = it.toFloat() }
        data.zIndex?.let { polyline.zIndex = it.toFloat() }
    }

    private fun applyVisibility(obj: MapObject, data: MapObjectData) {
        val visible = data.visible
        // Does nothing when visible is absent or already matches the object.
        if (visible == obj.isVisible || visible == null) return
        if (data.visibilityAnimated == true) {
            // Fades over 0.25 seconds.
            obj.setVisible(
                visible,
                Animation(Animation.Type.SMOOTH, 0.25f),
                ::onVisibilityAnimationEnd
            )
        } else {
            obj.setVisible(visible)
        }
    }

    private fun onVisibilityAnimationEnd() {
        // Nothing to do once the animation has finished.
    }

    private fun addObject(request: ParentedItem) {
        // Chooses the creator by the type string in the request data; an unknown string is
        // reported and nothing is created.
        when (request.data.type) {
            "collection" -> addCollection(request)
            "placemark" -> addPlacemark(request)
            "placemarks" -> addPlacemarks(request)
            "polygon" -> addPolygon(request)
            "polyline" -> addPolyline(request)
            else -> reportAssertion(
                AssertionError("unsupported map object type: ${request.data.type}", null)
            )
        }
    }

    private fun addCollection(request: ParentedItem) {
        val parentId = request.parentId
        if (parentId == null) {
            reportAssertion(IllegalArgumentException("collection without parent"))
            return
        }
        // findParentCollection has already reported a missing parent, so this only stops.
        val parent = findParentCollection(parentId) ?: return

        val c = parent.addCollection()
        updateCollection(c, request.data)
        registerObject(request.id, c)
    }

    private fun addPlacemark(request: ParentedItem) {
        val parentId = request.parentId
        if (parentId == null) {
            reportAssertion(IllegalArgumentException("placemark without parent"))
            return
        }
        val parent = findParentCollection(parentId) ?: return

        val p = parent.addPlacemark()
        updatePlacemark(p, request.data)
        registerObject(request.id, p)

        // Updates a value on the parent each time a placemark is added: the first add sets 0, the
        // second 1, the third 2.
        if (parent.userData == null) {
            parent.userData = 0
        } else {
            parent.userData = parent.userData as Int + 1
        }
    }

    private fun addPlacemarks(request: ParentedItem) {
        val parentId = request.parentId
        if (parentId == null) {
            reportAssertion(IllegalArgumentException("placemarks without parent"))
            return
        }
        val parent = findParentCollection(parentId) ?: return


        // Missing points or ids, or a count mismatch, drop the whole request without reporting an
        // assertion.
        val points = request.data.points ?: return
        val ids = request.data.ids ?: return

        if (points.size != ids.size) {
            return
        }

        val iconId = request.data.iconId
        if (iconId != null) {
            // Ids are queued under the icon before checking the cache, so a later icon reply also
            // covers them.
            val iconIds = iconObjectIds.getOrPut(iconId) { arrayListOf() }
            iconIds.addAll(ids)
        }

        // No earlier style exists for new objects, so unset fields stay null and scale defaults to
        // 1.
        val iconStyle = buildIconStyle(request.data)

        val icon = if (iconId != null) loadedIcons[iconId] else null

        // If the icon is cached, all points are added with it in one batch; otherwise empty
        // placemarks are added and the icon is requested, to be set by applyLoadedIcon.
        val objects = if (iconId != null && icon != null) {
            parent.addPlacemarks(
                points,
                icon.imageProvider,
                scaleIconStyle(iconStyle, icon.scaleFactor)
            )
        } else {
            if (iconId != null) {
                requestIcon(iconId)
            }

            parent.addEmptyPlacemarks(points)
        }

        // The i-th created object is registered under ids[i], pairing each id with the point at
        // the same index.
        objects.forEachIndexed { i, obj ->
            registerObject(ids[i], obj)
            iconStyles[ids[i]] = iconStyle
        }
    }

    private fun addPolygon(request: ParentedItem) {
        val parentId = request.parentId
        if (parentId == null) {
            reportAssertion(IllegalArgumentException("polygon without parent"))
            return
        }
        val parent = findParentCollection(parentId) ?: return

        val outerRing = request.data.outerRing
        if (outerRing == null) {
            reportAssertion(IllegalArgumentException("polygon without outer ring"))
            return
        }

        // A polygon needs geometry when created; updatePolygon then applies colours, width and
        // z-index, and rebuilds the same geometry from the same data.
        val p = parent.addPolygon(
            Polygon(
                LinearRing(outerRing),
                request.data.innerRings?.map(::LinearRing) ?: ArrayList()
            )
        )
        updatePolygon(p, request.data)
        registerObject(request.id, p)
    }

    private fun addPolyline(request: ParentedItem) {
        val parentId = request.parentId
        if (parentId == null) {
            reportAssertion(IllegalArgumentException("polyline without parent"))
            return
        }
        val parent = findParentCollection(parentId) ?: return

        val points = request.data.points
        if (points == null) {
            reportAssertion(IllegalArgumentException("polyline without points"))
            return
        }

        val p = parent.addPolyline(Polyline(points))
        updatePolyline(p, request.data)
        registerObject(request.id, p)
    }

    /**
     * Registry entries for the collection's contents are dropped before the collection is cleared,
     * so objectsById keeps no ids for the removed objects.
     */
    private fun clearCollection(request: MapObjectClearCommand) {
        val collection = objectsById[request.id] as? MapObjectCollection
        if (collection == null) {
            reportAssertion(IllegalArgumentException("no object with id ${request.id}"))
        }

        collection?.let { unregisterChildren(it) }
        collection?.clear()
    }

    private fun unregisterChildren(collection: MapObjectCollection) {
        // Takes a list copy of the matching keys so unregistering does not change the map while it
        // is being iterated; nested collections are emptied depth first.
        val childIds = objectsById.filterValues { it.parent == collection }.keys.toList()
        childIds.forEach { id ->
            val child = objectsById[id]
            if (child is MapObjectCollection) unregisterChildren(child)
            unregisterObject(id)
        }
    }

    /**
     * Each field takes the new value if given, otherwise the old style's, otherwise null. Scale
     * falls back to 1: with iconScale null and an old scale of 2 the result is 2, and with no old
     * style it is 1.
     */
    private fun buildIconStyle(
        data: MapObjectData,
        oldIconStyle: IconStyle? = null,
    ): IconStyle {
        val anchor = data.iconAnchorX?.toFloat()
        val anchorY = data.iconAnchorY?.toFloat()
        val anchorLocal = if (anchor != null && anchorY != null) {
            PointF(
                anchor,
                anchorY
            )
        } else {
            null
        }
        val rotationEnabled = data.iconRotationEnabled
        val rotation = when {
            rotationEnabled == null -> null
            rotationEnabled -> RotationType.ROTATE
            else -> RotationType.NO_ROTATION
        }
        val array = data.tappableArea

        // Only a two-point array makes a tappable rectangle; any other size keeps the old area.
        val tappableArea = if (array != null && array.size == 2) {
            Rect(array[0], array[1])
        } else {
            null
        }

        return IconStyle(
            anchorLocal ?: oldIconStyle?.anchor,
            rotation ?: oldIconStyle?.rotationType,
            data.iconZIndex?.toFloat() ?: oldIconStyle?.zIndex,
            data.iconFlat ?: oldIconStyle?.flat,
            true,
            data.iconScale?.toFloat() ?: oldIconStyle?.scale ?: 1f,
            tappableArea ?: oldIconStyle?.tappableArea
        )
    }

    /**
     * Returns a new style with the scale multiplied, for example 1.5 × 2 = 3, and leaves the style
     * stored in iconStyles unchanged.
     */
    private fun scaleIconStyle(iconStyle: IconStyle, scaleFactor: Float): IconStyle {
        return IconStyle(
            iconStyle.anchor,
            iconStyle.rotationType,
            iconStyle.zIndex,
            iconStyle.flat,
            iconStyle.visible,
            (iconStyle.scale ?: 1f) * scaleFactor,
            iconStyle.tappableArea
        )
    }

    private fun findParentCollection(parentId: String): MapObjectCollection? {
        // "root" is the only id that does not have to be registered; any other parent must be a
        // registered collection.
        val parentCollection: MapObjectCollection? = if (parentId == "root") {
            rootCollection
        } else {
            val obj = objectsById[parentId] as? MapObjectCollection
            if (obj == null) {
                reportAssertion(IllegalArgumentException("no parent for $parentId"))
            }
            obj
        }

        return parentCollection
    }

    private fun requestIcon(iconId: String) {
        // Ids stay in this list after the reply arrives, so each icon id is requested once.
        if (requestedIconIds.contains(iconId)) return

        requestedIconIds.add(iconId)

        val iconEvent = mapOf(
            "type" to "load_icon",
            "data" to iconId
        )

        // Uses the same event name as tap events; the image comes back through onIconMessage.
        messenger.sendEvent("map/map_objects", iconEvent)
    }

    private fun onIconMessage(message: Any?, callback: BasicMessageChannel.Reply<Any>) {
        // Replies before parsing, so the sender gets an answer even when the message is malformed
        // and ignored below.
        callback.reply(null)

        // Any missing or wrongly typed field drops the message silently.
        val messageMap = message as? Map<*, *> ?: return
        val iconId = messageMap["icon_id"] as? String ?: return
        val iconBytes = messageMap["icon_bytes"] as? List<*> ?: return
        val scaleFactor =
            (messageMap["scale_factor"] as? Number)?.toFloat() ?: 1f

        // Bytes arrive as a list of numbers; conversion through Int to Byte keeps the low eight
        // bits, so 255 becomes -1.
        val byteArray = ByteArray(iconBytes.size) { index ->
            (iconBytes[index] as Number).toInt().toByte()
        }

        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

        val provider = ImageProvider.fromBitmap(bitmap, true, iconId)

        applyLoadedIcon(ImageLoadResult(provider, scaleFactor), iconId)
    }

    private fun applyLoadedIcon(result: ImageLoadResult, iconId: String) {
        // Cached before anything is applied, so placemarks added afterwards use it directly.
        loadedIcons[iconId] = result

        val icons = iconObjectIds[iconId]
        if (icons == null || icons.isEmpty()) return

        // Setting icons is posted on the main scope, so it is skipped if clear() has already
        // cancelled that scope.
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                icons.forEach { id ->
                    val obj = objectsById[id]
                    if (obj == null) {
                        reportAssertion(IllegalArgumentException("no object with id $id"))
                        return@forEach
                    }
                    // Ids that are not placemarks are skipped; a placemark with no stored style
                    // gets a default IconStyle.
                    if (obj !is PlacemarkMapObject) return@forEach

                    val iconStyle = iconStyles[id]
                    obj.setIcon(
                        result.imageProvider
,
                        iconStyle?.let { scaleIconStyle(it, result.scaleFactor) } ?: IconStyle()
                    )
                }
            }
        }
    }

    /**
     * Both directions are written together; the tap listener depends on idsByObject to turn a hit
     * object into an id.
     */
    private fun registerObject(id: String, mapObject: MapObject) {
        objectsById[id] = mapObject
        idsByObject[mapObject] = id
    }

    private fun unregisterObject(id: String) {
        val mapObject = objectsById.remove(id)
        if (mapObject != null) {
            idsByObject.remove(mapObject)
        }
    }

    /**
     * Removes the object from the requested parent when that parent resolves, otherwise from the
     * object's own parent, then drops it from the registry.
     */
    private fun removeObject(request: ChildIdentifier) {
        val obj = objectsById[request.id]
        if (obj == null) {
            reportAssertion(IllegalArgumentException("no object with id ${request.id}"))
            return
        }

        val parentCollection = findParentCollection(request.parentId)
        (parentCollection ?: obj.parent).remove(obj)

        unregisterObject(request.id)
    }

    private fun removeTapListener(request: IdentifiedEntry) {
        // An id with no listener returns quietly, with no assertion.
        val tapListener = tapListeners.remove(request.id) ?: return

        val obj = objectsById[request.id]
        if (obj == null) {
            reportAssertion(IllegalArgumentException("no object with id ${request.id}"))
        }

        obj?.removeTapListener(tapListener)
    }

    /**
     * Empties the registries without removing objects from the map, detaches the image handler and
     * cancels pending icon work.
     */
    fun clear() {
        objectsById.clear()
        idsByObject.clear()
        tapListeners.clear()
        messenger.setImageHandler(null)
        coroutineScope.cancel()
    }

    /**
     * Branches are tested top to bottom, so a request matching several types goes to the first
     * matching one; a request matching none is ignored.
     */
    fun handleRequest(request: IdentifiedBase) {
        when (request) {
            is ChildIdentifier -> removeObject(request)
            is MapObjectRemovedCommand -> unregisterObject(request.id)
            is IdentifiedDataEvent -> updateObject(request)
            is ParentedItem -> addObject(request)
            is MapObjectClearCommand -> clearCollection(request)
            is IdentifiedItem -> addTapListener(request)
            is IdentifiedEntry -> removeTapListener(request)
        }
    }
}
