/*
 * Feeds JSON strings to MiniAppJsInterface.receiveMessage the way a page would post them, and
 * checks which listeners react. Each test idles the main looper after adding a listener and after
 * sending, so queued work runs before the checks. A response is matched to its listener by refId,
 * a request is answered by evaluating a script, and a message with an error goes to analytics
 * instead of any listener.
 */
package messaging

import android.os.Looper
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.miniapps.js.MiniAppJsInterface
import com.yandex.messaging.miniapps.js.listeners.ReadyHeightListener
import com.yandex.messaging.miniapps.js.listeners.SetHeightListener
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.MessengerAnalytics
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopeFactory
import unnamed.MiniAppJsEngine
import unnamed.MiniAppScope

/** F6: messages a mini-app page posts through the JS bridge reach the listeners waiting for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MiniAppBridgeTest {
    /**
     * Analytics events recorded in order; error reports are dropped.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val analytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) { events += event to params }
        override fun reportError(message: String, error: Throwable) = Unit
    }
    /**
     * The bridge reports through the recording analytics and runs its coroutines in scopes from
     * the default dispatchers.
     */
    private val bridge = MiniAppJsInterface(analytics, CoroutineScopeFactory(CoroutineDispatchers()))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aResponseReachesTheListenerOfItsRequestOnce() {
        val heights = mutableListOf<Int?>()
        // This listener waits for the response whose refId is req-1 and receives the height from
        // its payload.
        bridge.addListener(ReadyHeightListener("req-1") { heights += it })
        idle()
        // req-2 belongs to no listener and is dropped; the first req-1 response delivers 240 and
        // the second is ignored, so a listener takes only one response.
        bridge.receiveMessage("""{"type":"response","refId":"req-2","payload":{"height":10}}""")
        bridge.receiveMessage("""{"type":"response","refId":"req-1","payload":{"height":240}}""")
        bridge.receiveMessage("""{"type":"response","refId":"req-1","payload":{"height":300}}""")
        idle()
        assertEquals(listOf<Int?>(240), heights)
    }

    @Test
    fun setHeightIsAppliedAndAnswered() {
        val scripts = mutableListOf<String>()
        // The listener sends its scripts to this lambda, so the test can read the reply it would
        // run in the page.
        val listener = SetHeightListener(ExistingChat("0/0/abc"), MiniAppScope(Dispatchers.Main), { scripts += it }, MiniAppJsEngine(), analytics)
        val heights = mutableListOf<Int>()
        listener.heightCallback = { heights += it }
        bridge.addListener(listener)
        idle()
        // A setHeight request carries its height in data: the listener passes 180 to
        // heightCallback and replies with a response whose refId is the request's messageId, m-7.
        bridge.receiveMessage("""{"type":"request","messageId":"m-7","data":180,"payload":{"type":"setHeight"}}""")
        idle()
        assertEquals(listOf(180), heights)
        assertEquals("""window.postMessage({"type":"response","refId":"m-7"}, '*');""", scripts.single())
    }

    @Test
    fun aMessageCarryingAnErrorIsReportedAndGoesNowhere() {
        val heights = mutableListOf<Int?>()
        bridge.addListener(ReadyHeightListener("req-1") { heights += it })
        idle()
        // This message has an error object and no payload: the req-1 listener receives nothing,
        // and the error's message is reported as csat_error_js_message.
        bridge.receiveMessage("""{"type":"response","refId":"req-1","error":{"message":"page failed"}}""")
        idle()
        assertEquals(emptyList<Int?>(), heights)
        assertEquals("csat_error_js_message" to mapOf("error" to "page failed"), events.single())
    }
}
