/*
 * Drives the location bridge plugin through its method channel on the cached app engine, with
 * Robolectric running the Android side. Each test calls bridge methods through the Dart wrapper
 * and feeds in sensor speeds, SDK output locations or cursor fixes. It then checks what lands in
 * MapKit's car-info receiver, its location manager, the combined hardware-speed stream or the
 * external-location stream. Work posted to the main looper only runs when a test idles it, so
 * calls that start subscriptions are followed by an idle before data is pushed. Tests that set an
 * output provider or start forwarding undo it at their end.
 */
package location

import com.yandex.mapkit.MapKitFactory
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import java.time.Duration
import io.reactivex.subjects.BehaviorSubject
import org.robolectric.Shadows.shadowOf
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import unnamed.HardwareSpeed
import unnamed.ObservableValueHolder
import unnamed.LocationManagerController
import unnamed.LocationOutputSource
import unnamed.CursorLocationSource
import unnamed.ReferencesCache
import unnamed.LocationProviders
import unnamed.SensorDispatcher
import com.yandex.mapkit.directions.driving.DrivingRoute
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import ru.brarinor.flutter_yandex_mapkit.ReferenceType

/** L2: the mapkit bridge, as Dart calls it on the engine the app starts with. */
@RunWith(RobolectricTestRunner::class)
class MapkitBridgeTest {
    /**
     * Method channel name; the invalid-locations event stream listened to below is this name plus
     * /invalid_locations.
     */
    private val channel = "yx_location_sdk_mapkit_bridge"
    /**
     * Built when the test instance is created, so the app engine must already be in
     * FlutterEngineCache by then; the !! throws if it is not.
     */
    private val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)

    @After
    fun tearDown() {
        // Empties the engine cache after each test, so the next test's lookup cannot get an engine
        // cached during this one.
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun obdSpeedGoesToMapkitCarInfoAndToTheSpeedProviderWhileForwarding() {
        val speeds = mutableListOf<HardwareSpeed>()
        // Collects every hardware speed the combined provider publishes for the rest of the test;
        // the subscription is never disposed.
        LocationProviders.getCombinedProvider().observe().subscribe { speeds += it }

        assertEquals(Dart.Reply.Success(null), dart.call(channel, "startForwardingObdSpeed", mapOf("speed_forwarding_mode" to "always")))
        SensorDispatcher.dispatch(1L, 2L, 10.0)
        // single() also proves exactly one speed was published: the dispatched 10 m/s comes out as
        // 36, that is 10 × 3.6 km/h.
        assertEquals(36, speeds.single().speed)
        // MapKit's car-info receiver gets the raw 10.0, unconverted, checked with zero tolerance.
        assertEquals(10.0, MapKitFactory.getInstance().carInfoReceiver().lastSpeedEvent.speed.value, 0.0)

        // A null speed publishes no hardware speed and no MapKit event.
        SensorDispatcher.dispatch(3L, 4L, null)
        assertEquals(1, speeds.size)

        // After stopping, a dispatched 20.0 adds nothing, so the size stays at the one speed from
        // before.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "stopForwardingObdSpeed"))
        SensorDispatcher.dispatch(5L, 6L, 20.0)
        assertEquals(1, speeds.size)
    }

    @Test
    fun detachingTheBridgeStopsItsObdSpeedForwarding() {
        val speeds = mutableListOf<HardwareSpeed>()
        LocationProviders.getCombinedProvider().observe().subscribe { speeds += it }

        assertEquals(Dart.Reply.Success(null), dart.call(channel, "startForwardingObdSpeed", mapOf("speed_forwarding_mode" to "always")))
        // Removing the plugin class from the engine's registry detaches the bridge without any
        // call to stopForwardingObdSpeed; the dispatch afterwards must reach no subscriber.
        FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!.plugins
            .remove(ru.yandex.yx_location_sdk_mapkit_bridge.LocationSdkMapkitBridgePlugin::class.java)
        SensorDispatcher.dispatch(1L, 2L, 10.0)
        assertTrue(speeds.isEmpty())
    }

    @Test
    fun badArgumentsAnswerErrorsUnderTheirCodes() {
        // Without actualityTimestampNs the call fails; the error code is the method name and the
        // message shows the missing field as null.
        val noTimestamp = dart.call(channel, "setLocation", mapOf("latDegrees" to 55.7, "lonDegrees" to 37.6)) as Dart.Reply.Error
        assertEquals("setLocation", noTimestamp.code)
        assertTrue(noTimestamp.message!!.contains("actualityTimestampNs: null"))

        // The error code here is setCursorLocation, not the name of the method that was called, so
        // Dart must match on that code.
        val cursor = dart.call(channel, "setCursorLocationFromFFI", mapOf("lonDegrees" to 37.6)) as Dart.Reply.Error
        assertEquals("setCursorLocation", cursor.code)

        val unknownType = dart.call(channel, "enableMapkitLocationsWithForwarding", mapOf("provider_type" to "gps")) as Dart.Reply.Error
        assertEquals("enableMapkitLocationsWithForwarding", unknownType.code)
        assertEquals("Unknown type gps", unknownType.message)

        // Disabling takes a bare provider name instead of a map, and it succeeds even though no
        // fused provider was enabled.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "disableMapkitLocationsWithForwarding", "fused"))
        assertEquals(Dart.Reply.NotImplemented, dart.call(channel, "noSuchMethod"))
    }

    /**
     * Only latitude and speed in m/s vary; longitude 37.6, horizontal accuracy 5, timestamps of 1
     * s and 2 s in nanoseconds, the realtime output source and GPS input stay fixed.
     */
    private fun output(lat: Double, speedMS: Float?) = Location.OutputLocation(
        lat, 37.6, null, 5f, null, 1_000_000_000L, 2_000_000_000L,
        LocationSource.OutputSource.RealtimeOutputSource, null, speedMS, LocationSource.InputSource.AndroidSource.GpsSource,
    )

    @Test
    fun realtimeLocationsReachTheMapkitManagerAndInvalidOnesAreReported() {
        val mapKit = MapKitFactory.getInstance()
        // The map is attached before any forwarding starts, giving the realtime locations a MapKit
        // location manager to land in.
        LocationManagerController.attachMap(mapKit, CursorLocationSource(), ReferencesCache(), ObservableValueHolder())
        val sdkOutput = BehaviorSubject.create<Optional<Location.OutputLocation>>()
        // The SDK output is replaced by a BehaviorSubject the test pushes into; the provider is
        // reset to null at the end of the test.
        LocationProviders.setOutputProvider(object : LocationOutputSource {
            override fun observeOutputLocation() = sdkOutput
        })
        val invalid = mutableListOf<Dart.Event>()
        dart.listen("$channel/invalid_locations") { invalid += it }

        // The hardware speed is dispatched before location forwarding starts, so a known speed is
        // there when the fixes arrive.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "startForwardingObdSpeed", mapOf("speed_forwarding_mode" to "nullsOnly")))
        SensorDispatcher.dispatch(1L, 2L, 10.0)
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "startForwardingRealtimeLocations"))
        // Runs the work the start call posted to the main looper, so the subscription exists
        // before the first onNext.
        shadowOf(Looper.getMainLooper()).idle()

        // A NaN latitude is invalid: it must be reported and must not reach the location manager;
        // the two fixes after it carry no speed of their own.
        sdkOutput.onNext(Optional.ofNullable(output(Double.NaN, 3f)))
        sdkOutput.onNext(Optional.ofNullable(output(55.75, null)))
        sdkOutput.onNext(Optional.ofNullable(output(55.76, null)))
        shadowOf(Looper.getMainLooper()).idle()

        // The location stream runs twice (once for the quality), so each invalid fix is reported per run.
        assertEquals(Dart.Event.Success("gps,1000,NaN,37.6,accH=5,accV=null,b=null,s=3"), invalid.toSet().single())
        // nullsOnly: the location has no speed of its own, so the hardware speed (36 km/h) fills in.
        val last = mapKit.locationManager.lastLocation
        // The manager holds the last valid fix, 55.76, not the NaN one.
        assertEquals(55.76, last.position.latitude, 0.0)
        assertEquals(10.0, last.speed!!, 1e-9)

        // Puts the bridge and LocationProviders back as they were, so no forwarding or output
        // provider from this test is left running.
        dart.call(channel, "stopForwardingObdSpeed")
        dart.call(channel, "useMapkitLocationManager")
        LocationProviders.setOutputProvider(null)
    }

    @Test
    fun nullsAndZeroesPutsTheHardwareSpeedInPlaceOfAZeroLocationSpeed() {
        val mapKit = MapKitFactory.getInstance()
        LocationManagerController.attachMap(mapKit, CursorLocationSource(), ReferencesCache(), ObservableValueHolder())
        val sdkOutput = BehaviorSubject.create<Optional<Location.OutputLocation>>()
        LocationProviders.setOutputProvider(object : LocationOutputSource {
            override fun observeOutputLocation() = sdkOutput
        })

        // With nullsAndZeroes, the 0f speed pushed below counts as missing and the dispatched 10
        // m/s takes its place.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "startForwardingObdSpeed", mapOf("speed_forwarding_mode" to "nullsAndZeroes")))
        SensorDispatcher.dispatch(1L, 2L, 10.0)
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "startForwardingRealtimeLocations"))
        shadowOf(Looper.getMainLooper()).idle()
        sdkOutput.onNext(Optional.ofNullable(output(55.77, 0f)))
        shadowOf(Looper.getMainLooper()).idle()

        val last = mapKit.locationManager.lastLocation
        assertEquals(55.77, last.position.latitude, 0.0)
        assertEquals(10.0, last.speed!!, 1e-9)

        dart.call(channel, "stopForwardingObdSpeed")
        dart.call(channel, "useMapkitLocationManager")
        LocationProviders.setOutputProvider(null)
    }

    @Test
    fun cursorLocationsFollowTheirRouteAndAMissingRequiredRouteDropsThem() {
        val mapKit = MapKitFactory.getInstance()
        val cursor = CursorLocationSource()
        val references = ReferencesCache()
        LocationManagerController.attachMap(mapKit, cursor, references, ObservableValueHolder())
        // register returns the id the route is known by; the polyline runs from (55.70, 37.50) to
        // (55.80, 37.60).
        val routeId = references.register(ReferenceType.DRIVING_ROUTE, DrivingRoute("r", Polyline(listOf(Point(55.70, 37.50), Point(55.80, 37.60))), null, emptyList()))
        val external = mutableListOf<Location.InputLocation.ExternalLocation>()
        LocationProviders.externalLocation.subscribe { external += it }
        // A MapKit fix with accuracy 8 and times 1000 and 2000; only the latitude changes between
        // calls.
        fun cursorFix(lat: Double) = com.yandex.mapkit.location.Location(Point(lat, 37.6), 8.0, null, null, null, null, null, null, 1_000L, 2_000L)
        // The timeout of 100 matches the 100 ms debounce the main looper is idled for below;
        // route_position_required set to true makes an unknown route drop fixes instead of passing
        // them on.
        fun enableCursor(route: String) = dart.call(channel, "enableMapkitLocationsWithForwarding", mapOf(
            "provider_type" to "cursor", "type_id" to "cursor", "timeout" to 100, "route_id" to route, "route_position_required" to true,
        )).also { shadowOf(Looper.getMainLooper()).idle() } // the cursor is subscribed on the main thread

        // The cursor's fix, debounced, is moved to where the route puts the driver.
        assertEquals(Dart.Reply.Success(null), enableCursor(routeId))
        cursor.publishLocation(cursorFix(55.75))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the debounce's 100 ms on the main looper
        Dart.runUntil(15_000) { external.isNotEmpty() }
        val moved = external.single()
        // The fix at (55.75, 37.6) comes out exactly at the polyline's first point, not at its own
        // position.
        assertEquals(55.70, moved.latDegrees, 0.0)
        assertEquals(37.50, moved.lonDegrees, 0.0)
        // The external location's type name is ext_ followed by cursor.
        assertEquals("ext_cursor", moved.type.name)

        // A route that is not known, and required: the cursor's fix is dropped.
        assertEquals(Dart.Reply.Success(null), enableCursor("no-such-route"))
        cursor.publishLocation(cursorFix(55.76))
        // Three times the 100 ms debounce passes, and the count stays at the one fix from before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(1, external.size)

        // Disables the cursor provider so no cursor forwarding outlives the test.
        dart.call(channel, "disableMapkitLocationsWithForwarding", "cursor")
    }

    @Test
    fun cursorFixesDartSendsOverFfiBecomeExternalLocationsOfTheCursorsType() {
        LocationManagerController.attachMap(MapKitFactory.getInstance(), CursorLocationSource(), ReferencesCache(), ObservableValueHolder())
        val external = mutableListOf<Location.InputLocation.ExternalLocation>()
        LocationProviders.externalLocation.subscribe { external += it }
        // No route_id is given here, so the fix is passed on at its own position.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "enableMapkitLocationsWithForwarding", mapOf(
            "provider_type" to "cursor", "type_id" to "cursor", "timeout" to 100,
        )))

        // Over this call a fix needs latitude, longitude and actualityTimestampNs; the
        // bad-arguments test shows that a call with longitude alone is refused.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "setCursorLocationFromFFI", mapOf(
            "latDegrees" to 55.75, "lonDegrees" to 37.6, "actualityTimestampNs" to 3_000_000_000L,
        )))
        Dart.runUntil(15_000) { external.isNotEmpty() }
        val fix = external.single()
        assertEquals(55.75, fix.latDegrees, 0.0)
        assertEquals("ext_cursor", fix.type.name)

        dart.call(channel, "disableMapkitLocationsWithForwarding", "cursor")
    }
}
