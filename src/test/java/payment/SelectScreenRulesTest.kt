/*
 * Drives the select screen's view model through in-memory collaborators: a reporter that records
 * every tracked event, a string resolver that answers empty strings, and a layout repository whose
 * availability a flag switches. Each test works on one model whose screen events are collected
 * from construction on. JUnit builds a fresh instance for every test method, so `events`, `shown`
 * and `asked` start empty in each test and then accumulate across its steps. The reducer, the bank
 * event collector, the status collector and the preloaded initializer all write into that model.
 * The tests then read back its state flows, the screen events it emitted and the analytics names
 * it recorded.
 */
package payment

import com.yandex.payment.divkit.select.BankEvent
import com.yandex.payment.divkit.select.BankEventCollector
import com.yandex.payment.divkit.select.DKSelectViewModel
import com.yandex.payment.divkit.select.PaymentMethodsReducer
import com.yandex.payment.divkit.select.PollState
import com.yandex.payment.divkit.select.ScreenState
import com.yandex.payment.divkit.select.SelectScreenEvents
import com.yandex.payment.divkit.select.StatusCollector
import com.yandex.xplat.payment.sdk.CardPaymentSystem
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentSettings
import com.yandex.payment.sdk.core.utils.YandexBankUtils
import com.yandex.xplat.eventus.common.EventusEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.BankMoney
import unnamed.PaymentEventReporter
import unnamed.LoadState
import unnamed.PaymentMethodsInfo
import unnamed.PaymentResult
import unnamed.Promise
import android.os.Looper
import com.google.gson.Gson
import com.yandex.payment.divkit.select.PreloadedPaymentInitializer
import com.yandex.payment.divkit.select.SelectDivView
import com.yandex.payment.divkit.usecases.FetchSelectMethodUseCaseImpl
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.xplat.payment.sdk.PaymentOptionNameForAnalytics
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import unnamed.JsonAssetReader
import unnamed.DivRepository
import unnamed.PaymentCallback
import unnamed.PaymentFacade
import unnamed.QrcUriHandler
import unnamed.StringResolver
import com.yandex.payment.divkit.usecases.CheckTopUpUseCase
import com.yandex.payment.divkit.usecases.GetTopUpSumUseCase
import kotlinx.coroutines.flow.emptyFlow
import unnamed.CoordinatorUseCase
import unnamed.FinishChallengeEvent
import unnamed.Outcome
import unnamed.PayBySbpTokenUseCase
import unnamed.SbpTokenPaymentParams

/** P16's select screen: how the methods list is reduced by the bank's state, the bank's events, status polling. */
@RunWith(RobolectricTestRunner::class)
class SelectScreenRulesTest {
    /**
     * Every event the reporter tracks is appended here in call order, so tests assert on its names
     * and on indexes into this list.
     */
    private val events = mutableListOf<EventusEvent>()
    private val reporter = object : PaymentEventReporter {
        override fun trackEvent(event: EventusEvent) {
            events += event
        }

        // Hands back the promise untouched, so traced work is neither recorded in `events` nor
        // altered.
        override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise
    }
    /**
     * Every lookup and balance format yields an empty string, so assertions check resource ids and
     * structure rather than resolved text.
     */
    private val resolver = object : StringResolver {
        override fun getString(stringId: Int): String = ""
        override fun getFormattedString(stringId: Int, formatArgs: Array<Any?>): String = ""
        override fun formatBalance(available: Double, currency: String?, eventReporter: PaymentEventReporter?): String = ""
    }

    /** The layout server's stand-in: it answers while up (and keeps what it was asked), else fails. */
    private val asked = mutableListOf<JSONObject>()
    /**
     * Set to false in the layout test so that `load` throws, which drives the fallback to the
     * bundled asset.
     */
    private var serverUp = true
    /**
     * Builds a minimal layout whose card `log_id` records where it came from: "server" for a
     * server reply, or "bundled-" plus the asset name for a bundled one.
     */
    private fun layout(logId: String) = JSONObject().put("templates", JSONObject()).put("card", JSONObject().put("log_id", logId))
    private val fetch = FetchSelectMethodUseCaseImpl(
        object : DivRepository {
            // A request is added to `asked` only when the server answers, so `asked` holds
            // successful requests alone.
            override suspend fun load(params: JSONObject): JSONObject = if (serverUp) layout("server").also { asked += params } else throw IllegalStateException("down")
        },
        object : JsonAssetReader {
            // Never fails, and the requested file name ends up in `log_id`; for example,
            // select_screen.json gives bundled-select_screen.json.
            override fun read(fileName: String): JSONObject = layout("bundled-$fileName")
        },
        Gson(), resolver, reporter,
    )
    /** The use cases the select screen's factory hands in; none is called by these rules. */
    private fun selectModel() = DKSelectViewModel(
        fetch, reporter, resolver,
        object : PayBySbpTokenUseCase { override fun startPayment(params: SbpTokenPaymentParams) = Unit },
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentFacade::class.java)) { _, _, _ -> null } as PaymentFacade,
        CheckTopUpUseCase(GetTopUpSumUseCase(reporter), reporter), GetTopUpSumUseCase(reporter),
        object : CoordinatorUseCase { override fun startPolling() = emptyFlow<Outcome<PaymentResult>>() },
        emptyFlow<FinishChallengeEvent>(),
    )
    /**
     * One model per test instance, shared by the reducer, the collectors and the initializer that
     * each test creates.
     */
    private val model = selectModel()
    private val shown = mutableListOf<SelectScreenEvents>()

    init {
        // With the Unconfined dispatcher the collector starts at once in the constructing thread,
        // so screen events emitted later are appended while the emitting call runs rather than on
        // a later dispatch.
        CoroutineScope(Dispatchers.Unconfined).launch { model.screenEvents.collect { shown += it } }
    }

    private val card = PaymentMethod.Card("card-1", CardPaymentSystem.Visa, "4111", unnamed.fromName(null))
    /**
     * The bank method, which the reducer hides or keeps depending on the bank's LoadState.
     */
    private val bank = PaymentMethod.YandexBank("bank-1", true)

    /**
     * Each call builds a new reducer over the shared model on an Unconfined scope, with fixed
     * settings of 100.00 RUB. It returns the reduced state that the assertions read.
     */
    private fun reduce(methods: List<PaymentMethod>, state: LoadState) = PaymentMethodsReducer(model, CoroutineScope(Dispatchers.Unconfined))
        .reduce(PaymentMethodsInfo(methods, PaymentSettings("100.00", "RUB", null, null)), state)

    @Test
    fun bankStateShapesTheMethodsList() {
        // While the bank is idle its method is hidden and the list is marked updated.
        val idle = reduce(listOf(card, bank, PaymentMethod.NewCard), LoadState.Idle)
        // Idle removes only the bank method: [card, bank, NewCard] becomes [card, NewCard].
        assertEquals(listOf(card, PaymentMethod.NewCard), idle.paymentMethods)
        assertTrue(idle.updated)
        // A bank that refused keeps the list as given, nothing first, nothing selected.
        val rejected = reduce(listOf(card, bank), LoadState.Rejected("no account"))
        assertEquals(listOf(card, bank), rejected.paymentMethods)
        // `finished || updated` being false proves that neither flag is set.
        assertEquals(false, rejected.finished || rejected.updated)
        // Without the bank's method the refusal is reported as such.
        reduce(listOf(card), LoadState.Rejected("no account"))
        // One event per reduce call, in call order: idle, rejected with the bank listed, and
        // rejected without it. Index 2 is therefore the last call's event and carries its reason.
        assertEquals(listOf("PaymentSDK.bank_idle", "PaymentSDK.bank_rejected", "PaymentSDK.bank_rejected_without_selectable"), events.map { it.name })
        assertEquals("no account", events[2].attributes["reason"])
    }

    @Test
    fun unsupportedBankShowsAMessageAndRetryReloadsTheBalance() = runBlocking {
        // The collector writes its reactions into the shared model: analytics go to the reporter
        // and messages go to `screenEvents`.
        val collector = BankEventCollector(model)
        collector.emit(BankEvent.Unknown)
        // Unknown is ignored entirely: it produces neither an analytics event nor a screen event.
        assertTrue(events.isEmpty() && shown.isEmpty())
        collector.emit(BankEvent.Failure.Unsupported)
        assertEquals(listOf("PaymentSDK.bank_event_unsupported"), events.map { it.name })
        // The message's title is a string resource id, resolved here against the application's
        // resources.
        assertEquals(RuntimeEnvironment.getApplication().getString((shown.single() as SelectScreenEvents.ShowMessage).title), "The bank is not available")

        // Bank setup is done before Retry. The balance starts null, and Retry loads it, ending at
        // BankMoney.ZERO in this test.
        YandexBankUtils.initBank(RuntimeEnvironment.getApplication(), true, true, true, false)
        assertNull(model.bankBalance.value)
        collector.emit(BankEvent.Failure.Retry)
        assertEquals(BankMoney.ZERO, model.bankBalance.value)
    }

    @Test
    fun pollingErrorsAfterTheFinishedPaymentAreDropped() = runBlocking {
        // Forwards polling states into the model's state flow and screen events.
        val collector = StatusCollector(model)
        val error = PaymentKitError.illegalState("polling failed")
        collector.emit(PollState.Error(error))
        // An error polled before any finish becomes ScreenState.Error holding the very same error
        // instance.
        assertSame(error, (model.state.value as ScreenState.Error).error)

        // Cleared so that the later assertNull shows that the error arriving after the finish
        // wrote nothing.
        model.state.value = null
        collector.emit(PollState.Data(PaymentResult.Finished))
        // Arrives after Finished and is dropped, so the state stays null.
        collector.emit(PollState.Error(error))
        assertNull(model.state.value)
        assertTrue(model.isPaymentFinished())
        // Finished emits exactly one Dismiss; the earlier error emitted no screen event.
        assertEquals(listOf<SelectScreenEvents>(SelectScreenEvents.Dismiss), shown)
    }

    /**
     * A payment process that only answers the given methods and fixed 100.00 RUB settings; paying,
     * cancelling and setting a handler do nothing.
     */
    private fun process(methods: List<PaymentMethod>) = object : PaymentFacade.PaymentProcess {
        override fun cancel() = Unit
        override fun payWithMethod(method: PaymentMethod, overrideUserEmail: String?, completion: PaymentCallback<PaymentPollingResult, PaymentKitError>) = Unit
        override fun setHandler(handler: QrcUriHandler?) = Unit
        override fun getPaymentMethods(): List<PaymentMethod> = methods
        override fun getPaymentSettings(): PaymentSettings = PaymentSettings("100.00", "RUB", null, null)
        override fun isCardBound(cardId: CardId): Boolean = false
    }

    /**
     * Polls the condition for at most 5 seconds of wall time. Each round advances the Robolectric
     * main looper by 20 ms and sleeps 10 ms so background work can progress. On timeout it returns
     * silently, leaving the next assertion to fail.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun paymentsMethodsBecomeTheLayoutsOptions() = runBlocking {
        // The bank's adapter is looked up once (the first use caches it): with promotion, as the other tests here.
        YandexBankUtils.initBank(RuntimeEnvironment.getApplication(), true, true, true, false)
        val listed = mutableListOf<List<PaymentMethod>>()
        // Records each list passed to setOptions; there is never a selected id, and selection by
        // index is ignored.
        model.divView = object : SelectDivView {
            override val selectedId: Int? = null
            override fun setOptions(methods: List<PaymentMethod>) { listed += methods }
            override fun setSelectedIndex(index: Int) = Unit
        }
        model.start()
        // Hands in a process listing card, new card, credit and cash. The model then builds
        // options and requests the layout asynchronously, which is why the test waits for
        // `divJson`.
        PreloadedPaymentInitializer(process(listOf(card, PaymentMethod.NewCard, PaymentMethod.TinkoffCredit, PaymentMethod.Cash)), model).invoke()
        runUntil { model.divJson.value != null }
        // The screen has no option for a credit; the new card is an option but not a listed method of the view.
        assertEquals(listOf(card, PaymentMethod.NewCard, PaymentMethod.Cash), model.paymentState.value!!.paymentMethods)
        // `last()` is used because setOptions may be called more than once, and the final call
        // carries the list that is shown.
        assertEquals(listOf(card, PaymentMethod.Cash), listed.last())
        val options = model.currentOptions!!
        // The analytics kinds follow the payment state's order with NewCard included, giving three
        // items.
        assertEquals(listOf(PaymentOptionNameForAnalytics.CARD, PaymentOptionNameForAnalytics.NEW_CARD, PaymentOptionNameForAnalytics.CASH), options.items.map { it.kind })
        assertEquals("100.00", options.total)
        // The layout is asked for with the options as its data, and shown.
        val request = asked.single()
        assertEquals("select", request.getString("template"))
        // The three options are sent as the request's data items, matching `options.items`.
        assertEquals(3, request.getJSONObject("data").getJSONArray("items").length())
        assertEquals("server", model.divJson.value!!.getJSONObject("card").getString("log_id"))
        assertTrue(events.any { it.name == "PaymentSDK.div_card_shown" })

        // With the server down the list is shown with the bundled layout, the failure reported.
        serverUp = false
        // Runs the load again with the server down, so `load` throws and the bundled asset is read
        // instead.
        model.refreshPaymentDetails()
        // Waits until `log_id` is no longer "server", which means the fallback layout has replaced
        // the server one.
        runUntil { model.divJson.value!!.getJSONObject("card").getString("log_id") != "server" }
        assertEquals("bundled-select_screen.json", model.divJson.value!!.getJSONObject("card").getString("log_id"))
        assertTrue(events.any { it.name == "PaymentSDK.div_card_requested_error" })

        // A screen opened without a started payment shows the init's error.
        val empty = selectModel()
        // A null process means no payment was started, and the initializer then sets
        // `_errorState`.
        PreloadedPaymentInitializer(null, empty).invoke()
        assertTrue(empty._errorState.value is ScreenState.Error)
    }
}
