/*
 * Drives the map plugins in a Flutter engine under Robolectric. A test adds a map through
 * MapMobileCorePlugin's registry, opens the Dart side of the map's map_view_<id> channel and sends
 * commands as type/data maps. Each send waits in Dart.runUntil for the reply, so commands apply in
 * order and the map's state can be read right after. Maps are removed through the registry at the
 * end. The last test covers the SDK plugin's single map-window lease instead.
 */
package maps

import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.map.PolygonMapObject
import host.Dart
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MapMobileCorePlugin
import unnamed.MapMobileSdkPlugin
import unnamed.MapSize

/**
 * D2 from the start: the registrant attached drive_map_mobile_core, whose registry adds a drive map
 * (a Flutter texture and its `map_view_<id>` channel); Dart then drives the map on that channel.
 */
@RunWith(RobolectricTestRunner::class)
class DriveMapPluginTest {

    @Test
    fun d2_driveMapFromTheCorePluginAnswersDart() {
        // The core plugin is looked up by class on the engine returned by MapsApp.engine().
        val engine = MapsApp.engine()
        val plugin = engine.plugins.get(MapMobileCorePlugin::class.java) as MapMobileCorePlugin
        // addMap returns the new id with its map; the 400×800 size fixes the screen coordinates
        // checked below.
        val (id, map) = plugin.registry!!.addMap(MapSize(400, 800), null, false, true)
        // Adding the map leaves the contract's started count at exactly 1.
        assertEquals(1, plugin.contract.started)

        val events = mutableListOf<Map<*, *>>()
        // The Dart side of the executor: commands go to the map's platform handler, and the map's
        // events come back to this channel.
        val dart = BasicMessageChannel<Any>(engine.dartExecutor.dartSide, "map_view_$id", StandardMessageCodec())
        // Every event is stored and answered with null.
        dart.setMessageHandler { message, reply -> events.add(message as Map<*, *>); reply.reply(null) }
        // Sends one command and waits for its reply; single() fails if no reply or more than one
        // arrives.
        fun send(type: String, data: Any?): Any? {
            val replies = mutableListOf<Any?>()
            dart.send(hashMapOf("type" to type, "data" to data)) { replies.add(it) }
            Dart.runUntil(15_000) { replies.isNotEmpty() }
            return replies.single()
        }

        // The camera moves where Dart puts it; the move is reported back as a camera event.
        assertEquals("", send("map/set_camera_position",
            hashMapOf("lat" to 55.7, "lon" to 37.6, "zoom" to 12, "tilt" to 0, "azimuth" to 90.5)))
        // The camera is read straight from the map once the reply is in.
        assertEquals(55.7, map.cameraPosition.latitude, 1e-9)
        // The camera event can arrive after the reply, so the test waits for one with zoom 12
        // before asserting on it.
        Dart.runUntil(15_000) { events.any { it["type"] == "map/camera_move" && ((it["data"] as Map<*, *>)["zoom"] as Number).toDouble() == 12.0 } }
        assertTrue(events.toString(), events.any { it["type"] == "map/camera_move" && ((it["data"] as Map<*, *>)["zoom"] as Number).toDouble() == 12.0 })
        val screen = send("map/world_to_screen", hashMapOf("points" to listOf(hashMapOf("lat" to 55.7, "lon" to 37.6)))) as Map<*, *>
        val centre = (screen["points"] as List<*>).single() as Map<*, *>
        // The point under the camera's centre maps to the middle of the 400×800 view, x 200 and y
        // 400, within half a pixel.
        assertEquals(200.0, (centre["x"] as Number).toDouble(), 0.5)
        assertEquals(400.0, (centre["y"] as Number).toDouble(), 0.5)

        // A polygon goes into the map's root collection; one under a parent that does not exist is
        // refused (reported) and nothing is added.
        val outer = listOf(hashMapOf("lat" to 55.0, "lon" to 37.0), hashMapOf("lat" to 56.0, "lon" to 37.0), hashMapOf("lat" to 56.0, "lon" to 38.0))
        // Both adds reply null; only the polygon under root appears among the map's children.
        assertNull(send("map_object_add", hashMapOf("id" to "zone", "parent_id" to "root", "type" to "polygon", "outer" to outer)))
        assertNull(send("map_object_add", hashMapOf("id" to "lost", "parent_id" to "nowhere", "type" to "polygon", "outer" to outer)))
        val polygons = map.mainCollection.children.filterIsInstance<PolygonMapObject>()
        assertEquals(1, polygons.size)
        // The third outer point keeps its longitude of 38.0.
        assertEquals(38.0, polygons[0].geometry.outerRing.points[2].longitude, 0.0)

        // A removed map no longer answers on its channel.
        plugin.registry!!.removeMap(id)
        // Once removeMap has run, the channel's reply is null.
        assertNull(send("map/visible_region", null))
    }

    /**
     * A collection added under root is found as the one new child of mainCollection. A polygon
     * added to it is cleared, and a later remove of that polygon changes nothing.
     */
    @Test
    fun d2_aClearedCollectionForgetsItsChildren() {
        val engine = MapsApp.engine()
        val plugin = engine.plugins.get(MapMobileCorePlugin::class.java) as MapMobileCorePlugin
        val (id, map) = plugin.registry!!.addMap(MapSize(400, 400), null, false, true)
        val dart = BasicMessageChannel<Any>(engine.dartExecutor.dartSide, "map_view_$id", StandardMessageCodec())
        dart.setMessageHandler { _, reply -> reply.reply(null) }
        fun send(type: String, data: Any?): Any? {
            val replies = mutableListOf<Any?>()
            dart.send(hashMapOf("type" to type, "data" to data)) { replies.add(it) }
            Dart.runUntil(15_000) { replies.isNotEmpty() }
            return replies.single()
        }
        val outer = listOf(hashMapOf("lat" to 55.0, "lon" to 37.0), hashMapOf("lat" to 56.0, "lon" to 37.0), hashMapOf("lat" to 56.0, "lon" to 38.0))
        // Snapshot of the existing children, so the new collection can be found by difference.
        val before = map.mainCollection.children
        assertNull(send("map_object_add", hashMapOf("id" to "group", "parent_id" to "root", "type" to "collection")))
        val group = (map.mainCollection.children - before.toSet()).single() as MapObjectCollection
        assertNull(send("map_object_add", hashMapOf("id" to "zone", "parent_id" to "group", "type" to "polygon", "outer" to outer)))
        assertNull(send("map_object_clear", hashMapOf("id" to "group")))
        // The polygon went with the clear, so removing it afterwards is refused (reported) and changes nothing.
        assertNull(send("map_object_remove", hashMapOf("id" to "zone", "parent_id" to "group")))
        // The group is still empty after the clear and the refused remove.
        assertTrue(group.children.isEmpty())
        plugin.registry!!.removeMap(id)
    }

    /**
     * Camera bounds, map type and the car-parks layer are all set from Dart and read back from the
     * map.
     */
    @Test
    fun d2_cameraBoundsTypeAndCarParksFollowDart() {
        val engine = MapsApp.engine()
        val plugin = engine.plugins.get(MapMobileCorePlugin::class.java) as MapMobileCorePlugin
        val (id, map) = plugin.registry!!.addMap(MapSize(400, 400), null, false, true)
        val dart = BasicMessageChannel<Any>(engine.dartExecutor.dartSide, "map_view_$id", StandardMessageCodec())
        dart.setMessageHandler { _, reply -> reply.reply(null) }
        fun send(type: String, data: Any?): Any? {
            val replies = mutableListOf<Any?>()
            dart.send(hashMapOf("type" to type, "data" to data)) { replies.add(it) }
            Dart.runUntil(15_000) { replies.isNotEmpty() }
            return replies.single()
        }
        // The camera centres the box and zooms so that it fits.
        assertEquals("", send("map/set_camera_bounds",
            hashMapOf("sw_lat" to 55.0, "sw_lon" to 37.0, "ne_lat" to 56.0, "ne_lon" to 38.0, "animate" to false)))
        // The box spans 55–56 latitude and 37–38 longitude, so its centre is (55.5, 37.5).
        assertEquals(55.5, map.cameraPosition.latitude, 1e-9)
        assertEquals(37.5, map.cameraPosition.longitude, 1e-9)
        // The fitted zoom must land between 7 and 9.
        assertTrue(map.zoom in 7f..9f)
        // Integer bounds are no command: nothing moves.
        assertNull(send("map/set_camera_bounds", hashMapOf("sw_lat" to 1, "sw_lon" to 1, "ne_lat" to 2, "ne_lon" to 2)))
        assertEquals(55.5, map.cameraPosition.latitude, 1e-9)

        // The reply is not checked; the map type and layer visibility are read from the map
        // afterwards.
        send("map/set_type", hashMapOf("type" to "satellite"))
        assertEquals(com.yandex.mapkit.map.MapType.SATELLITE, map.mapWindow.map.mapType)
        send("setLayerVisible", hashMapOf("layer" to "carParks", "visible" to true))
        assertTrue(map.layersManager.getOrCreateCarparksLayer(map.mapWindow).isVisible)
        plugin.registry!!.removeMap(id)
    }

    /**
     * While a window is leased, its map objects are hidden and rotate gestures are on. Releasing
     * restores both as they were before the lease.
     */
    @Test
    fun d2_sdkPluginLendsOneMapWindowAtATime() {
        val plugin = MapsApp.engine().plugins.get(MapMobileSdkPlugin::class.java) as MapMobileSdkPlugin
        val window = MapWindow(300, 300)
        // Rotation is switched off before the lease, so the check after release shows it restored.
        window.map.setRotateGesturesEnabled(false)
        val leases = plugin.leaseManager!!
        val id = leases.leaseMapView(window, {}, MapSize(300, 300), null)
        assertTrue(id.startsWith("leased_map_view_"))
        assertFalse(window.map.mapObjects.isVisible)
        assertTrue(window.map.isRotateGesturesEnabled)
        // A second lease while one is out gives back the current one.
        assertEquals(id, leases.leaseMapView(MapWindow(10, 10), {}, MapSize(10, 10), null))
        // Releasing makes the objects visible again and turns rotation back off.
        leases.releaseMap()
        assertTrue(window.map.mapObjects.isVisible)
        assertFalse(window.map.isRotateGesturesEnabled)
    }
}
