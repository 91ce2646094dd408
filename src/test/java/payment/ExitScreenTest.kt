/*
 * Builds an exit-screen view model over a fetch use case with two sources: a layout loader that
 * records each request and either returns a server card or throws, and a bundled-asset reader.
 * screen() calls loadExitScreen, then idles the main looper until the model's shared flow replays
 * a value or five seconds pass. The single test runs one server-up pass and then one server-down
 * pass. Both passes add to the same requests list, so request assertions come before the second
 * call.
 */
package payment

import android.os.Looper
import com.yandex.payment.divkit.common.LoadUseCase
import com.yandex.payment.divkit.exitscreen.ExitScreenViewModel
import com.yandex.payment.divkit.usecases.FetchExitScreenUseCaseImpl
import com.yandex.xplat.eventus.common.EventusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.JsonAssetReader
import unnamed.DivRepository
import unnamed.PaymentEventReporter
import unnamed.ExitScreenData
import unnamed.IntBounds
import unnamed.Promise
import unnamed.StringResolver

/** P16's exit screen: its layout is asked for with the payment context, which the screen also gets as a variable. */
@RunWith(RobolectricTestRunner::class)
class ExitScreenTest {
    /**
     * Gets one entry per load call, including calls that then throw; it is never cleared between
     * screen() calls.
     */
    private val requests = mutableListOf<JSONObject>()
    /**
     * Drops every event and hands each traced promise back unchanged, so tracing does not alter
     * any load's outcome.
     */
    private val reporter = object : PaymentEventReporter {
        override fun trackEvent(event: EventusEvent) = Unit
        override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise
    }

    /**
     * Smallest card the test needs: empty templates and a single state 0. Its log_id is what the
     * assertions read to tell which source produced the screen.
     */
    private fun card(logId: String) = JSONObject().put("templates", JSONObject())
        .put("card", JSONObject().put("log_id", logId).put("states", JSONArray().put(JSONObject().put("state_id", 0))))

    private fun screen(serverUp: Boolean): ExitScreenData {
        val server = object : DivRepository {
            override suspend fun load(params: JSONObject): JSONObject {
                requests += params
                // A throw here is the server-down case; the test expects the bundled card's log_id
                // when it happens.
                return if (serverUp) card("exit-server") else throw IllegalStateException("Layout server answered 404")
            }
        }
        val bundled = object : JsonAssetReader {
            // Prefixes the asked-for file name, so a read of exit_screen.json yields the log_id
            // bundled-exit_screen.json.
            override fun read(fileName: String): JSONObject = card("bundled-$fileName")
        }
        val strings = object : StringResolver {
            override fun getString(stringId: Int): String = ""
            override fun getFormattedString(stringId: Int, formatArgs: Array<Any?>): String = ""
            override fun formatBalance(available: Double, currency: String?, eventReporter: PaymentEventReporter?): String = ""
        }
        val noIds = object : IntBounds {
            override val minX = 0
            override val minY = 0
            override val maxX = 0
            override val maxY = 0
        }
        // With Dispatchers.Unconfined, the load starts in the calling thread and runs there until
        // its first suspension.
        val model = ExitScreenViewModel(FetchExitScreenUseCaseImpl(bundled, strings, noIds, LoadUseCase(server, reporter, Dispatchers.Unconfined)), reporter)
        // The same flag picks the loader's behaviour above and the payment-context value that the
        // test later finds in states and in the request data.
        model.loadExitScreen(serverUp)
        // The cast exposes replayCache; the wait below relies on the flow replaying its latest
        // emission.
        val flow = model.divDataFlow as SharedFlow<ExitScreenData>
        val end = System.currentTimeMillis() + 5000
        // Wall-clock limit of 5000 ms. Each pass runs pending main-looper work, then sleeps 10 ms
        // so other threads can move.
        while (flow.replayCache.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // single() fails if nothing arrived before the deadline, or if more than one value was
        // replayed.
        return flow.replayCache.single()
    }

    @Test
    fun exitScreenCarriesThePaymentContextAndFallsBackToTheBundledLayout() {
        val inPayment = screen(serverUp = true)
        assertEquals("exit-server", inPayment.data.logId)
        assertEquals(listOf("exit_screen_is_payment" to "true"), inPayment.states)
        // Only the first pass's request exists at this point; after the second screen() call the
        // list holds two, and single() would throw.
        assertEquals("exit", requests.single().getString("template"))
        assertEquals(true, requests.single().getJSONObject("data").getBoolean("exit_screen_is_payment"))

        val offline = screen(serverUp = false)
        assertEquals("bundled-exit_screen.json", offline.data.logId)
        assertEquals(listOf("exit_screen_is_payment" to "false"), offline.states)
    }
}
