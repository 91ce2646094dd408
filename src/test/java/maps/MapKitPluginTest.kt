/*
 * Calls the map plugin's channels the way Dart does, through the helper from MapsApp. ok and fails
 * assert a success or an error reply and return it. listen subscribes to an event channel named
 * with the MapsApp.P prefix, and invoke sends a call with its own reply callback. Tests that work
 * on map layers or listeners call createMap first. Several tests check that calls with missing
 * arguments or unknown ids come back as error replies rather than exceptions.
 */
package maps

import com.yandex.mapkit.internal.datacollect.DataCollect
import com.yandex.maps.recording.RecordingFactory
import host.Dart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MapKitPlugin

/** The map plugin (M1-M14) as the Application's engine registers it, called as Dart calls it. */
@RunWith(RobolectricTestRunner::class)
class MapKitPluginTest {
    /**
     * JUnit makes a new instance for each test, so this field is fetched again before every test.
     */
    private val dart = MapsApp.dart()

    @Test
    fun m1_pluginIsRegisteredAndCreatesTheMapTexture() {
        assertTrue(MapsApp.engine().plugins.has(MapKitPlugin::class.java))
        // The texture call answers with a number.
        assertTrue(dart.createMap() is Number)
        // A texture call without a size is answered with an error, not a crash.
        dart.fails("map_texture", "createTexture", mapOf("width" to 10))
    }

    @Test
    fun m2_resizeReachesTheWindowSizeListener() {
        dart.createMap()
        val events = mutableListOf<Any?>()
        // Only Success events are kept, so each list entry is one payload the listener emitted.
        dart.listen(MapsApp.P + "map_window_size_change_listener") { if (it is Dart.Event.Success) events += it.value }
        dart.ok("map_texture", "resizeTexture", mapOf("width" to 800, "height" to 600))
        // A single resize gives exactly one event, carrying the same width and height map that was
        // sent.
        assertEquals(listOf(mapOf("width" to 800, "height" to 600)), events)
        // Without a width the resize is refused, and no second event is expected.
        dart.fails("map_texture", "resizeTexture", mapOf("height" to 600))
        // A touch needs a timestamp, an action type and a list of pointers, each with an id and x
        // and y. The call below, with only actionType, fails.
        val touch = mapOf("timestamp" to 10, "actionType" to 2, "pointers" to listOf(mapOf("pointerId" to 0, "x" to 5.0, "y" to 6.0)))
        dart.ok("map_texture", "onTouch", touch)
        dart.fails("map_texture", "onTouch", mapOf("actionType" to 2))
    }

    @Test
    fun m3_heatmapLayerIsAddedAndObjectCallsCheckTheirReference() {
        dart.createMap()
        assertNotNull(dart.listen(MapsApp.P + "map_objects_tap_events") {})
        // The layer is added, hidden and removed by the id "h"; each call answers with success.
        dart.ok("heatmap_layers_controller", "addHeatmapLayer", mapOf("id" to "h", "style" to "{}", "geoJson" to "{}"))
        dart.ok("heatmap_layers_controller", "setHeatmapLayerVisible", mapOf("id" to "h", "visible" to false))
        dart.ok("heatmap_layers_controller", "removeHeatmapLayer", mapOf("id" to "h"))
        // The first commit names no channel that creates polylines or placemark layers (README): styling
        // an id that holds nothing, or adding to a layer nobody made, is answered with an error.
        dart.fails("polylines_map_objects", "setStrokeWidthPolyline", mapOf("line" to 1.0))
        // Adding to a layer id that was never made fails, but disposing that same unknown id on
        // the next line succeeds.
        dart.fails("clusterized_placemark_collection", "addEmptyPlacemarks",
            mapOf("layerId" to "none", "data" to mapOf("p" to mapOf("lat" to 55.0, "lon" to 37.0))))
        dart.ok("clusterized_placemark_collection", "dispose", "none")
    }

    @Test
    fun m4_geoObjectCallsCheckTheirReference() {
        dart.createMap()
        assertNotNull(dart.listen(MapsApp.P + "geo_object_tap_listener") {})
        // Disposing an unknown reference succeeds, while reading metadata from it fails.
        dart.ok("geo_object", "dispose", "nothing")
        dart.fails("geo_object", "getMetadata", mapOf("id" to "nothing", "type" to "uri_object_metadata"))
    }

    @Test
    fun m5_indoorPlanOfUnknownReferenceHasNoLevel() {
        dart.createMap()
        assertNotNull(dart.listen(MapsApp.P + "indoor_state_listener") {})
        // An unknown plan reference gives a null level rather than an error.
        assertNull(dart.ok("indoor_plan_controller", "getActiveLevelId", mapOf("refId" to "none")))
    }

    @Test
    fun m6_trafficCollectionToggles() {
        // These calls flip the global collection flag in DataCollect, which is checked right after
        // each one.
        dart.ok("traffic_collection", "startTrafficCollection")
        assertTrue(DataCollect.isCollectingTrafficData())
        dart.ok("traffic_collection", "stopTrafficCollection")
        assertFalse(DataCollect.isCollectingTrafficData())
        // No handler with code makes the traffic layer (README): listening before one exists fails.
        assertTrue(dart.listen(MapsApp.P + "traffic_changes") {} is Dart.Reply.Error)
    }

    @Test
    fun m7_directionsLayerAndGuidance() {
        dart.createMap()
        // Before any route is set, the guidance has no current route and answers with null.
        assertNull(dart.ok("directions_guidance", "getCurrentRoute"))
        // getRoutes fails until init has run. After init it answers with an empty list, and the
        // layer starts out visible.
        dart.fails("directions_navigation_layer", "getRoutes")
        dart.ok("directions_navigation_layer", "init", mapOf("is2DMode" to true))
        assertEquals(emptyList<Any>(), dart.ok("directions_navigation_layer", "getRoutes"))
        assertEquals(true, dart.ok("directions_navigation_layer", "isVisible"))
        // setVisible takes a bare boolean as its argument, not a map.
        dart.ok("directions_navigation_layer", "setVisible", false)
        assertEquals(false, dart.ok("directions_navigation_layer", "isVisible"))
        // With no route, the speed limit status reads BELOW_LIMIT.
        assertEquals("BELOW_LIMIT", dart.ok("directions_guidance", "getSpeedLimitStatus"))
    }

    @Test
    fun m8_transportNavigationNeedsItsTypeAndMasstransitInfoStarts() {
        dart.ok("masstransit_info", "init")
        // No handler with code makes a type's navigation (README): listening to it fails.
        assertTrue(dart.listen(MapsApp.P + "transport_navigation_listener/pedestrian") {} is Dart.Reply.Error)
    }

    @Test
    fun m8_aNewerStopLookupAnswersThePendingOne() {
        dart.ok("masstransit_info", "init")
        var first: Dart.Reply? = null
        // The two lookups are sent without waiting. The second one takes over from the first, so
        // the first is answered with an error whose code is the method name.
        dart.invoke(MapsApp.P + "masstransit_info", "stopInfoByUri", mapOf("uri" to "stop-1")) { first = it }
        dart.invoke(MapsApp.P + "masstransit_info", "stopInfoByUri", mapOf("uri" to "stop-2")) {}
        // Waits until the first reply has come back before it is inspected.
        Dart.runUntil(15_000) { first != null }
        assertEquals("stopInfoByUri", (first as Dart.Reply.Error).code)
    }

    @Test
    fun m9_electricBikeRouteNeedsTwoWaypoints() {
        dart.ok("electric_bike_router", "initRouter")
        // A request with only one point is refused, with the method name as the error code.
        val one = mapOf("requestPoints" to listOf(mapOf("point" to mapOf("lat" to 55.0, "lon" to 37.0))))
        val error = dart.fails("electric_bike_router", "requestRoutes", mapOf("requestRoute" to one, "transportRouteOptions" to emptyMap<String, Any>()))
        assertEquals("requestRoutes", error.code)
    }

    @Test
    fun m10_advertCarparksAndHeatmapLayers() {
        dart.createMap()
        // init takes a bare string argument.
        dart.ok("advert_layer", "init", "ads")
        dart.ok("advert_layer", "setRouteGeometry", mapOf("points" to listOf(mapOf("lat" to 1.0, "lon" to 2.0))))
        dart.ok("carparks_layer", "init")
        // An empty style string is refused with false, while a non-empty one is taken with true.
        assertEquals(false, dart.ok("carparks_layer", "setCarparksStyle", ""))
        assertEquals(true, dart.ok("carparks_layer", "setCarparksStyle", "p1"))
    }

    @Test
    fun m11_locationSimulatorKeepsItsSpeed() {
        dart.ok("location_simulator", "init")
        dart.ok("location_simulator", "setSpeed", 12.5)
        // The speed set as a double comes back unchanged.
        assertEquals(12.5, dart.ok("location_simulator", "getSpeed"))
        dart.ok("location_simulator", "dispose")
        // This listen passes an argument map, unlike the other subscriptions.
        assertNotNull(dart.listen(MapsApp.P + "location_manager_listener", mapOf("allowUseInBackground" to false)) {})
    }

    @Test
    fun m12_offlineRegionDownloadIsStartedAndReported() {
        dart.ok("offline_map", "init")
        // A region the SDK's region list holds (here put into the stand-in cache as a list update would).
        com.yandex.mapkit.MapKitFactory.getInstance().offlineCacheManager.putRegion(
            com.yandex.mapkit.offline_cache.Region(7, "Moscow", "RU", listOf("Moscow"), com.yandex.mapkit.geometry.Point(55.7, 37.6),
                com.yandex.mapkit.LocalizedValue(1024.0, "1 KB"), 0L, null)
        )
        val events = mutableListOf<Any?>()
        dart.listen(MapsApp.P + "offline_map_region_listener") { if (it is Dart.Event.Success) events += it.value }
        // Before startDownload, region 7 is not among the active regions. Afterwards it is the
        // only active one, marked DOWNLOADING, and the listener has had exactly one event with the
        // same status.
        assertEquals(emptyList<Any>(), dart.ok("offline_map", "getRegions", mapOf("activeOnly" to true)))
        dart.ok("offline_map", "startDownload", mapOf("regionId" to 7))
        val active = dart.ok("offline_map", "getRegions", mapOf("activeOnly" to true)) as List<*>
        assertEquals("DOWNLOADING", (active.single() as Map<*, *>)["status"])
        assertEquals("DOWNLOADING", (events.single() as Map<*, *>)["status"])
        assertEquals(true, dart.ok("offline_map", "hasSpaceForRegion", mapOf("regionId" to 7)))
    }

    @Test
    fun m13_m14_recordingAccountAsksDartForATokenAndTheAnswerReachesTheSdk() {
        dart.ok("recording_factory", "initialize", "key")
        dart.ok("recording", "initialize", mapOf("uuid" to "u", "deviceId" to "d"))
        dart.ok("recording", "setAccount", "driver")
        var asked: Map<*, *>? = null
        // Catches calls the plugin makes to Dart on the recording channel. asked keeps the
        // arguments of the last call, and the handler replies with success.
        dart.setMethodCallHandler(MapsApp.P + "recording") { call -> asked = call.arguments as Map<*, *>; Dart.Reply.Success(null) }
        var token: String? = null
        val account = RecordingFactory.getInstance().account
        // Asking the SDK account for a token makes the plugin call Dart. By the time of the
        // subscribe call below, asked already holds that request.
        account.requestToken(object : com.yandex.runtime.auth.TokenListener {
            override fun onTokenReceived(t: String) { token = t }
            override fun onTokenRefreshFailed(message: String) {}
        })
        dart.ok("report_sink", "subscribe")
        // The listenerId from Dart's request ties Dart's later answer to this listener. The uid is
        // the account set earlier.
        val listenerId = asked!!["listenerId"] as String
        assertEquals("driver", asked!!["uid"])
        // Answering with the same listenerId delivers t-1 to the TokenListener registered above.
        dart.ok("token_listener", "onTokenReceived", mapOf("token" to "t-1", "listenerId" to listenerId))
        assertEquals("t-1", token)
        // A report with only a summary is refused.
        dart.fails("startrek_client", "submitReport", mapOf("summary" to "s"))
    }

    @Test
    fun m15_mapsPluginIsAttachedByTheRegistrant() {
        // The first commit holds no code for it beyond the registrant's line: it attaches, no more.
        assertTrue(MapsApp.engine().plugins.has(unnamed.MapsPlugin::class.java))
    }
}
