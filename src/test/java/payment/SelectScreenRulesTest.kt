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
import unnamed.EventReporter3
import unnamed.LoadState
import unnamed.PaymentMethodsInfo
import unnamed.PaymentResult
import unnamed.Promise

/** P16's select screen: how the methods list is reduced by the bank's state, the bank's events, status polling. */
@RunWith(RobolectricTestRunner::class)
class SelectScreenRulesTest {
    private val events = mutableListOf<EventusEvent>()
    private val model = DKSelectViewModel(object : EventReporter3 {
        override fun trackEvent(event: EventusEvent) {
            events += event
        }

        override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise
    })
    private val shown = mutableListOf<SelectScreenEvents>()

    init {
        CoroutineScope(Dispatchers.Unconfined).launch { model.screenEvents.collect { shown += it } }
    }

    private val card = PaymentMethod.Card("card-1", CardPaymentSystem.Visa, "4111", unnamed.fromName(null))
    private val bank = PaymentMethod.YandexBank("bank-1", true)

    private fun reduce(methods: List<PaymentMethod>, state: LoadState) = PaymentMethodsReducer(model, CoroutineScope(Dispatchers.Unconfined))
        .reduce(PaymentMethodsInfo(methods, PaymentSettings("100.00", "RUB", null, null)), state)

    @Test
    fun bankStateShapesTheMethodsList() {
        // While the bank is idle its method is hidden and the list is marked updated.
        val idle = reduce(listOf(card, bank, PaymentMethod.NewCard), LoadState.Idle)
        assertEquals(listOf(card, PaymentMethod.NewCard), idle.paymentMethods)
        assertTrue(idle.updated)
        // A bank that refused keeps the list as given, nothing first, nothing selected.
        val rejected = reduce(listOf(card, bank), LoadState.Rejected("no account"))
        assertEquals(listOf(card, bank), rejected.paymentMethods)
        assertEquals(false, rejected.finished || rejected.updated)
        // Without the bank's method the refusal is reported as such.
        reduce(listOf(card), LoadState.Rejected("no account"))
        assertEquals(listOf("PaymentSDK.bank_idle", "PaymentSDK.bank_rejected", "PaymentSDK.bank_rejected_without_selectable"), events.map { it.name })
        assertEquals("no account", events[2].attributes["reason"])
    }

    @Test
    fun unsupportedBankShowsAMessageAndRetryReloadsTheBalance() = runBlocking {
        val collector = BankEventCollector(model)
        collector.emit(BankEvent.Unknown)
        assertTrue(events.isEmpty() && shown.isEmpty())
        collector.emit(BankEvent.Failure.Unsupported)
        assertEquals(listOf("PaymentSDK.bank_event_unsupported"), events.map { it.name })
        assertEquals(RuntimeEnvironment.getApplication().getString((shown.single() as SelectScreenEvents.ShowMessage).title), "The bank is not available")

        YandexBankUtils.initBank(RuntimeEnvironment.getApplication(), true, true, true, false)
        assertNull(model.bankBalance.value)
        collector.emit(BankEvent.Failure.Retry)
        assertEquals(BankMoney.ZERO, model.bankBalance.value)
    }

    @Test
    fun pollingErrorsAfterTheFinishedPaymentAreDropped() = runBlocking {
        val collector = StatusCollector(model)
        val error = PaymentKitError.illegalState("polling failed")
        collector.emit(PollState.Error(error))
        assertSame(error, (model.state.value as ScreenState.Error).error)

        model.state.value = null
        collector.emit(PollState.Data(PaymentResult.Finished))
        collector.emit(PollState.Error(error))
        assertNull(model.state.value)
        assertTrue(model.isPaymentFinished())
        assertEquals(listOf<SelectScreenEvents>(SelectScreenEvents.Dismiss), shown)
    }
}
