/*
 * Runs LoadUseCase.loadOrGetPredefine against a DivRepository whose load returns a fixed card JSON
 * or throws, with the bundled card supplied by a lambda. runBlocking together with
 * Dispatchers.Unconfined makes each load finish before its assertions run. The reporter records
 * event names in order, so each outcome's event sequence can be compared exactly.
 */
package payment

import com.yandex.div.json.ParsingException
import com.yandex.payment.divkit.common.LoadUseCase
import com.yandex.xplat.eventus.common.EventusEvent
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.DivCardParams
import unnamed.DivParsingEnvironment
import unnamed.DivRepository
import unnamed.PaymentEventReporter
import unnamed.Promise
import unnamed.TemplateCardPair

/** P16's layout loading (LoadUseCase): the server's card, else the bundled one, each reported. */
class DivLayoutLoadTest {
    private val events = mutableListOf<String>()
    private val reporter = object : PaymentEventReporter {
        override fun trackEvent(event: EventusEvent) {
            events += event.name
        }

        override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise
    }
    private val errors = mutableListOf<Exception>()
    /**
     * Parsing errors passed to the environment are collected here rather than thrown.
     */
    private val env = DivParsingEnvironment { errors += it }

    /**
     * Builds a minimal card: empty templates and one state with id 0, plus a log_id only when one
     * is given.
     */
    private fun card(logId: String?) = JSONObject().put("templates", JSONObject()).put("card", JSONObject()
        .also { if (logId != null) it.put("log_id", logId) }
        .put("states", JSONArray().put(JSONObject().put("state_id", 0))))

    /**
     * A null reply makes load throw, as a failed server request would.
     */
    private fun server(reply: JSONObject?) = object : DivRepository {
        override suspend fun load(params: JSONObject): JSONObject =
            reply ?: throw IllegalStateException("Layout server answered 404")
    }

    private fun load(reply: JSONObject?, predefined: JSONObject) = runBlocking {
        LoadUseCase(server(reply), reporter, Dispatchers.Unconfined).loadOrGetPredefine(env, DivCardParams(DivCardForAnalytics.EXIT)) {
            TemplateCardPair(predefined.getJSONObject("templates"), predefined.getJSONObject("card"))
        }
    }

    @Test
    fun theServersCardWinsAndABadOneFallsBackToTheBundledCard() {
        // A server card that parses is returned, so its log_id "server" wins over "bundled", and
        // the request is reported as a success.
        assertEquals("server", load(card("server"), card("bundled")).logId)
        assertEquals(listOf("PaymentSDK.div_card_requested", "PaymentSDK.div_card_requested_success"), events)

        events.clear()
        // A failed server load is reported as an error and falls back to the bundled card.
        assertEquals("bundled", load(null, card("bundled")).logId)
        assertEquals(listOf("PaymentSDK.div_card_requested", "PaymentSDK.div_card_requested_error"), events)

        // A card without its log_id does not parse: reported as a failed render, the bundled card is shown.
        events.clear()
        assertEquals("bundled", load(card(null), card("bundled")).logId)
        assertEquals("PaymentSDK.div_card_rendered_error", events.last())
    }

    @Test
    fun aBundledCardThatDoesNotParseReachesTheCaller() {
        // When the bundled card fails to parse as well, there is nothing left to fall back to, so
        // the ParsingException escapes from load.
        val failure = runCatching { load(card(null), card(null)) }.exceptionOrNull()
        assertTrue(failure is ParsingException)
    }
}
