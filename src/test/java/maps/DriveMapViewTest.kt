package maps

import com.yandex.mobile.drive.map.MapMessenger
import com.yandex.mobile.drive.map.geocoder.AddressHandler
import host.Dart
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MapCommand
import unnamed.SetCameraPositionCommand
import unnamed.SetStyleCommand

/**
 * D2/D3 in the started app: the map view channel's command parsing on its own (a channel opened here on
 * the engine's messenger; DriveMapPluginTest drives a whole map from its plugin), and the address handler,
 * which nothing in the first commit joins to a channel, called directly.
 */

@RunWith(RobolectricTestRunner::class)
class DriveMapViewTest {

    @Test
    fun d2_mapViewChannelParsesDartCommands() {
        val engine = MapsApp.engine()
        val received = mutableListOf<MapCommand>()
        val messenger = MapMessenger(engine.dartExecutor.binaryMessenger, "map_view_7")
        messenger.setHandler { command ->
            received.add(command)
            if (command is SetStyleCommand) "styled ${command.style}" else Unit
        }
        // Dart's side of the same channel.
        val dart = BasicMessageChannel<Any>(engine.dartExecutor.dartSide, "map_view_7", StandardMessageCodec())
        fun send(message: Any?): Any? {
            val replies = mutableListOf<Any?>()
            dart.send(message) { replies.add(it) }
            Dart.runUntil(15_000) { replies.isNotEmpty() }
            assertEquals(1, replies.size)
            return replies[0]
        }

        assertEquals("styled dark", send(hashMapOf("type" to "map/set_style", "data" to hashMapOf("style" to "dark"))))
        assertNull(send(hashMapOf("type" to "map/set_camera_position",
            "data" to hashMapOf("lat" to 55.7, "lon" to 37.6, "zoom" to 12, "tilt" to 0, "azimuth" to 90.5))))
        val camera = received.last() as SetCameraPositionCommand
        assertEquals(37.6, camera.target.longitude, 0.0)
        assertTrue(camera.animate)
        // A camera position without its zoom is no command: the handler is not called, the reply is null.
        assertNull(send(hashMapOf("type" to "map/set_camera_position", "data" to hashMapOf("lat" to 1.0, "lon" to 2.0))))
        assertEquals(2, received.size)

        // After dispose the view's channel has no handler left.
        messenger.dispose()
        messenger.sendEvent("map/long_tap", null)
        val replies = mutableListOf<Any?>()
        dart.send(hashMapOf("type" to "map/clear")) { replies.add(it) }
        Dart.runUntil(15_000) { replies.isNotEmpty() }
        assertEquals(listOf<Any?>(null), replies)
        assertEquals(2, received.size)
    }

    private class Reply : MethodChannel.Result {
        val got = mutableListOf<Any?>()
        override fun success(result: Any?) { got.addAll(listOf("success", result)) }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { got.addAll(listOf("error", errorCode)) }
        override fun notImplemented() { got.add("notImplemented") }
    }

    @Test
    fun d3_addressSearchChecksItsInput() {
        MapsApp.engine()
        val handler = AddressHandler(CoroutineScope(Dispatchers.Unconfined))
        fun call(method: String, args: Map<String, Any?>) = Reply().also { handler.onMethodCall(MethodCall(method, args), it) }.got
        // Suggestions need both the text and a point with numeric lat and lon.
        assertEquals(listOf("error", "invalid_input"), call("getAddressSuggests", mapOf("lat" to 55.7, "lon" to 37.6)))
        assertEquals(listOf("error", "invalid_input"), call("getAddressSuggests", mapOf("text" to "Tverskaya", "lat" to "55.7", "lon" to 37.6)))
        assertEquals(listOf("error", "invalid_input"), call("resolveAddress", mapOf("zoom" to 3)))
        assertEquals(listOf("error", "invalid_input"), call("searchAddress", mapOf("lat" to 55.7)))
    }
}
