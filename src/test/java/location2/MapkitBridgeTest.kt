package location2

import com.yandex.mapkit.MapKitFactory
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.HardwareSpeed
import unnamed.LocationProviders
import unnamed.SensorDispatcher

/** L2: the mapkit bridge, as Dart calls it on the engine the app starts with. */
@RunWith(RobolectricTestRunner::class)
class MapkitBridgeTest {
    private val channel = "yx_location_sdk_mapkit_bridge"
    private val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)

    @After
    fun tearDown() {
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun obdSpeedGoesToMapkitCarInfoAndToTheSpeedProviderWhileForwarding() {
        val speeds = mutableListOf<HardwareSpeed>()
        LocationProviders.getCombinedProvider().observe().subscribe { speeds += it }

        assertEquals(Dart.Reply.Success(null), dart.call(channel, "startForwardingObdSpeed", mapOf("speed_forwarding_mode" to "always")))
        SensorDispatcher.dispatch(1L, 2L, 10.0)
        assertEquals(36, speeds.single().speed)
        assertEquals(10.0, MapKitFactory.getInstance().carInfoReceiver().lastSpeedEvent.speed.value, 0.0)

        // A null speed publishes no hardware speed and no MapKit event.
        SensorDispatcher.dispatch(3L, 4L, null)
        assertEquals(1, speeds.size)

        assertEquals(Dart.Reply.Success(null), dart.call(channel, "stopForwardingObdSpeed"))
        SensorDispatcher.dispatch(5L, 6L, 20.0)
        assertEquals(1, speeds.size)
    }

    @Test
    fun badArgumentsAnswerErrorsUnderTheirCodes() {
        val noTimestamp = dart.call(channel, "setLocation", mapOf("latDegrees" to 55.7, "lonDegrees" to 37.6)) as Dart.Reply.Error
        assertEquals("setLocation", noTimestamp.code)
        assertTrue(noTimestamp.message!!.contains("actualityTimestampNs: null"))

        val cursor = dart.call(channel, "setCursorLocationFromFFI", mapOf("lonDegrees" to 37.6)) as Dart.Reply.Error
        assertEquals("setCursorLocation", cursor.code)

        val unknownType = dart.call(channel, "enableMapkitLocationsWithForwarding", mapOf("provider_type" to "gps")) as Dart.Reply.Error
        assertEquals("enableMapkitLocationsWithForwarding", unknownType.code)
        assertEquals("Unknown type gps", unknownType.message)

        assertEquals(Dart.Reply.Success(null), dart.call(channel, "disableMapkitLocationsWithForwarding", "fused"))
        assertEquals(Dart.Reply.NotImplemented, dart.call(channel, "noSuchMethod"))
    }
}
