package maps

import com.yandex.mobile.drive.map.routes.MapRoutingCallHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RouteServiceHolder

/**
 * D3 walk/car routing: the first commit names no channel and no owner for this handler (README), so it
 * is called here directly, in the app as it started (the drive SDK plugin registered its route service).
 */
@RunWith(RobolectricTestRunner::class)
class DriveRoutingTest {
    private class Reply : MethodChannel.Result {
        val got = mutableListOf<Any?>()
        override fun success(result: Any?) { got.addAll(listOf("success", result)) }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { got.addAll(listOf("error", errorCode)) }
        override fun notImplemented() { got.add("notImplemented") }
    }

    private fun call(method: String, args: Map<String, Any?>): List<Any?> {
        MapsApp.engine()
        val reply = Reply()
        MapRoutingCallHandler(CoroutineScope(Dispatchers.Unconfined)).onMethodCall(MethodCall(method, args), reply)
        return reply.got
    }

    @Test
    fun d3_routeDurationChecksItsPointsAndMeans() {
        assertNotNull(RouteServiceHolder.instance.getService())
        val from = mapOf("lat" to 55.7, "lon" to 37.6)
        val to = mapOf("lat" to 55.8, "lon" to 37.5)
        // A request without its end point is answered as an invalid message.
        assertEquals(listOf("error", "invalid_message"), call("route/duration", mapOf("from" to from, "method" to "walk")))
        // Means other than walk and car have no duration.
        assertEquals(listOf("success", null), call("route/duration", mapOf("from" to from, "to" to to, "method" to "bike")))
        assertEquals(listOf("notImplemented"), call("route/length", mapOf("from" to from)))
    }
}
