/*
 * Owns the maps shown to Flutter, keyed by string id. addMap creates either an offscreen window or
 * a window rendered into a Flutter surface texture, wires a message channel named after the id and
 * a map controller, and stores the resulting record. Resize, touch and remove calls look records
 * up by that id and ignore unknown ids. Every public call except releaseAllMaps first registers
 * the MapKit lifecycle if needed, while releaseAllMaps releases every record and unregisters it.
 * Native handles of map objects and windows are read through reflection.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.view.MotionEvent
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapType
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.map.OffscreenMapWindow
import com.yandex.mapkit.map.internal.MapObjectBinding
import com.yandex.mobile.drive.map.MapMessenger
import com.yandex.mobile.drive.map.tools.MapStylizer
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.view.TextureRegistry
import java.lang.reflect.Field

internal class MapRegistry(
    private val app: Application,
    private val context: Context,
    private val textureRegistry: TextureRegistry,
    private val messenger: BinaryMessenger,
    private val locationProvider: DeviceLocationProvider,
    private val mapStylizer: MapStylizer,
    private val mapHandlerContract: ChatSessionCallbacks
) {

    private val mapKitManager = MapKitLifecycle(app)
    /**
     * Records by map id; their resources are released only through releaseMap, from removeMap or
     * releaseAllMaps.
     */
    private val mapHolders = mutableMapOf<String, MapRecord>()

    private fun releaseMap(mapHolder: MapRecord) {
        // Releases the controller, the message channel, any texture and surface texture, then
        // removes the subscription.
        mapHolder.map.release()
        mapHolder.channel.dispose()
        mapHolder.mapTexture?.release()
        mapHolder.flutterSurfaceTexture?.release()
        mapHolder.subscription.remove()
    }

    // Достаёт через рефлексию указатель на нативный объект из поля "nativeObject".
    private fun readNativeObject(mapObject: Any, nativeObjectField: Field): Long {
        // Two hops: the given field on mapObject yields a wrapper, and that wrapper's own
        // nativeObject field holds the pointer as a Long; both fields are made accessible before
        // reading, and a null wrapper throws.
        nativeObjectField.isAccessible = true
        val nativeObject = nativeObjectField.get(mapObject)!!
        val objectField = nativeObject::class.java.getDeclaredField("nativeObject")
        objectField.isAccessible = true
        return objectField.get(nativeObject) as Long
    }

    private fun createMap(
        width: Int,
        height: Int,
        offscreenMapId: String?,
        useDefaultStyle: Boolean,
        flutterCarsEnabled: Boolean,
    ): MapRecord {
        val mapId: String
        val mapTexture: MapTexture?
        val mapWindow: MapWindow
        val flutterSurfaceTexture: TextureRegistry.SurfaceTextureEntry?
        val offscreenMapWindow: OffscreenMapWindow?
        if (offscreenMapId != null) {
            mapId = offscreenMapId
            offscreenMapWindow = MapKitFactory.getInstance().createOffscreenMapWindow(
                width,
                height,
            )
            mapWindow = offscreenMapWindow.mapWindow
            val barcellonaMap = mapWindow.map
            barcellonaMap.mapType = MapType.VECTOR_MAP
            barcellonaMap.isModelsEnabled = false
            barcellonaMap.set2DMode(true)
            mapTexture = null
            flutterSurfaceTexture = null
        } else {
            offscreenMapWindow = null
            // On-screen maps take their id from the new Flutter surface texture's id and render
            // into it through MapTexture.
            flutterSurfaceTexture = textureRegistry.createSurfaceTexture()
            mapId = flutterSurfaceTexture.id().toString()
            mapTexture = MapTexture(
                context,
                width,
                height
            )
            mapTexture.attachSurface(flutterSurfaceTexture.surfaceTexture(), width, height)
            mapWindow = mapTexture.mapWindow
            mapHandlerContract.onStart()
        }
        // The channel name embeds the id, so id 3 gives map_view_3.
        val mapMessenger = MapMessenger(messenger, "map_view_$mapId")
        val controller = DriveMapController(
            context,
            mapWindow,
            CarparksLayerManager(),
            null,
            width,
            height,
        )
        // The stylizer is passed only when useDefaultStyle is set; starting the controller returns
        // the subscription kept for release.
        val mapSubscription = MapControllerFactory.createMapController(
            app,
            mapHandlerContract,
            locationProvider,
            mapTexture,
            offscreenMapWindow,
            if (useDefaultStyle) mapStylizer else null,
            controller,
            mapMessenger,
            flutterCarsEnabled
        ).start()
        return MapRecord(
            mapId,
            mapTexture,
            flutterSurfaceTexture,
            mapMessenger,
            controller,
            mapSubscription
        )
    }

    private fun ensureInitialized() {
        // Registers lazily; after releaseAllMaps unregisters, the next call registers again.
        if (!mapKitManager.isRegistered) {
            mapKitManager.register()
        }
    }

    fun resizeMap(mapId: String, size: MapSize) {
        ensureInitialized()
        val mapHolder = mapHolders[mapId] ?: return
        val width = size.width
        val height = size.height
        // Offscreen maps have neither texture, so resizing them changes nothing.
        mapHolder.flutterSurfaceTexture?.surfaceTexture()?.setDefaultBufferSize(width, height)
        mapHolder.mapTexture?.setSize(width, height)
    }

    fun releaseAllMaps() {
        mapHolders.forEach {
            releaseMap(it.value)
        }
        mapHolders.clear()
        if (mapKitManager.isRegistered) {
            mapKitManager.unregister()

        }
    }

    fun removeMap(mapId: String) {
        ensureInitialized()
        // The record leaves the map before its resources are released.
        val mapHandler = mapHolders.remove(mapId) ?: return
        releaseMap(mapHandler)
    }

    fun getMapObjectNativeHandle(mapObject: MapObject): Long {
        ensureInitialized()
        // The field is looked up on MapObjectBinding, not on the runtime class of mapObject.
        val binding = MapObjectBinding::class.java.getDeclaredField("nativeObject")
        return readNativeObject(mapObject, binding)
    }

    fun getMapWindowNativeHandle(mapWindow: MapWindow): Long {
        ensureInitialized()
        val objectField = mapWindow::class.java.getDeclaredField("nativeObject")
        return readNativeObject(mapWindow, objectField)
    }

    fun addMap(
        size: MapSize,
        offscreenMapId: String?,
        useDefaultStyle: Boolean,
        flutterCarsEnabled: Boolean,
    ): Pair<String, DriveMapController> {
        ensureInitialized()
        val mapTriple = createMap(size.width, size.height, offscreenMapId, useDefaultStyle, flutterCarsEnabled)

        mapHolders[mapTriple.mapId] = mapTriple

        return mapTriple.mapId to mapTriple.map
    }

    fun onMapTouch(mapId: String, motionEvent: MotionEvent) {
        ensureInitialized()
        val mapTriple = mapHolders[mapId] ?: return
        // Touches reach only texture-backed maps; offscreen maps ignore them.
        mapTriple.mapTexture?.onTouchEvent(motionEvent)
    }
}
