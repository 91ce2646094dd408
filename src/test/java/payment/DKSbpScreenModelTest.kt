/*
 * Runs the DivKit SBP screen model end to end against BillingBackendStandIn. A payment is first
 * started through the coordinator, then DKSbpViewModel is built over SbpUseCaseImpl with a bank
 * already chosen. runUntil watches the model's state, advancing the main looper and sleeping so
 * network replies can arrive. The use case and the model share one SharedPreferences and one
 * SbpAppOpener, so the last-used bank the payment stores can be read back from the preferences the
 * test holds. The bank-list use case throws if called, so showing the list fails the test.
 */
package payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.yandex.div2.DivData
import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.divkit.sbp.DKSbpViewModel
import com.yandex.payment.divkit.sbp.DKSbpViewModel.ScreenState
import com.yandex.payment.divkit.sbp.SbpAppOpener
import com.yandex.payment.divkit.usecases.SbpUseCaseImpl
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.xplat.eventus.common.EventusEvent
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.FetchSbpScreenUseCase
import unnamed.DivParsingEnvironment
import unnamed.PaymentBackendSettings
import unnamed.PaymentCallback
import unnamed.PaymentCallbacks
import unnamed.PaymentCoordinatorFactory
import unnamed.PaymentFacade
import unnamed.PaymentPollingHolder
import unnamed.Promise
import unnamed.ResIdProvider
import unnamed.SbpBankItem
import unnamed.SbpScreenObserverFacade
import unnamed.TextProvider
import unnamed.ThreeDsDelegateProxy

/**
 * The DivKit SBP screen's model over its use case (SbpUseCaseImpl, the payment coordinator, the
 * backends' stand-in): a bank the host already picked skips the bank list; the payment's link opens
 * in that bank's app (its web client only where active), and the paid payment ends in success and is
 * remembered as the last used bank.
 */
@RunWith(RobolectricTestRunner::class)
class DKSbpScreenModelTest {
    /**
     * Rebuilt in setUp, so each test gets an api created after the backend was reset.
     */
    private lateinit var api: PaymentFacade
    private val events = mutableListOf<String>()
    private val reporter = object : unnamed.PaymentEventReporter {
        override fun trackEvent(event: EventusEvent) {
            events += event.name
        }

        override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise
    }
    /**
     * Fixed ids 1 to 14 let a screen text be traced to its field; for example, SuccessState
     * carrying 5 means successText was used.
     */
    private val texts = object : ResIdProvider {
        override val openBankTitle = 1
        override val processingTitle = 2
        override val bindTitle = 3
        override val infoCardText = 4
        override val successText = 5
        override val paymentErrorTitle = 6
        override val paymentErrorDescription = 7
        override val bindErrorTitle = 8
        override val bindErrorDescription = 9
        override fun attemptsExhaustedTitle() = 10
        override fun attemptsExhaustedSubtitle() = 11
        override fun resendErrorMessage() = 12
        override fun wrongCodeMessage() = 13
        override fun wrongAmountMessage() = 14
    }

    @Before
    fun setUp() {
        BillingBackendStandIn.start()
        BillingBackendStandIn.reset()
        // Polls every 100 ms with a 15 s limit, the same cap runUntil uses.
        PaymentBackendSettings.pollingIntervalMs = 100
        PaymentBackendSettings.pollingTimeoutMs = 15_000
        api = PaymentFacade.PaymentApiBuilder(RuntimeEnvironment.getApplication(), PaymentSdkEnvironment.LOCALTESTING, ConsoleLoggingMode.DISABLED, MetricaInitMode.NONE)
            .withPayer(Payer(null, "payer@example.com", null, null, null, null))
            .withMerchant(Merchant("merchant-1"))
            .withCallbacks(object : PaymentCallbacks {
                override fun show3ds(url: Uri) = Unit
                override fun hide3ds() = Unit
            })
            .build()
    }

    /**
     * Returns once done is true or 15 s of real time have passed, without failing on timeout; the
     * assertions that follow catch that case. Each pass runs the main-looper work due within 50 ms
     * of fake time, then sleeps 10 ms of real time for background work.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun aPickedBankSkipsTheListOpensItsAppAndIsRememberedOncePaid() {
        // Registers two banks for the qr member list, each with a schema, a name and a logo. Only
        // the second one is picked below.
        BillingBackendStandIn.setNspkMembers("qr", listOf(
            JSONObject().put("schema", "bank100000000001").put("bank_name", "Bank One").put("logo_url", "https://banks.example/1.png"),
            JSONObject().put("schema", "bank100000000002").put("bank_name", "Bank Two").put("logo_url", "https://banks.example/2.png"),
        ))
        // The coordinator is for the purchase token purchase-dk1, and the test waits for
        // initPayment to succeed, so the model starts with a payment already begun.
        val coordinator = PaymentCoordinatorFactory(PaymentToken("purchase-dk1"), null).createCoordinator(api, ThreeDsDelegateProxy(), PaymentPollingHolder())
        var ready = false
        coordinator.initPayment(false, object : PaymentCallback<PaymentFacade.PaymentProcess, PaymentKitError> {
            override fun onSuccess(value: PaymentFacade.PaymentProcess) { ready = true }
            override fun onError(error: PaymentKitError) = Unit
        })
        runUntil { ready }
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("dk-sbp", Context.MODE_PRIVATE)
        val opener = SbpAppOpener()
        // Any request to build the bank list throws, so reaching LaunchAppState shows the list was
        // skipped.
        val noList = object : FetchSbpScreenUseCase {
            override suspend fun buildBanksDiv(banks: List<SbpBankItem>, isSupported: Boolean, parsingEnvironment: DivParsingEnvironment): DivData =
                throw AssertionError("the bank list is not shown for a picked bank")
        }
        // bank100000000002 is the host's pick, given together with the payer's email and the Pay
        // operation.
        val model = DKSbpViewModel(SbpUseCaseImpl(coordinator, api, preferences, opener), noList, "payer@example.com", SbpOperation.Pay,
            preferences, "bank100000000002", texts, reporter, opener)
        val picked = mutableListOf<String>()
        // The text provider gives empty labels and text id 10. onBankSelected records bank names,
        // and the parsing environment rethrows any parse error.
        model.init(object : TextProvider {
            override val label = ""
            override val hint = ""
            override val tag = ""
            override fun getTextRes() = 10
        }, object : SbpScreenObserverFacade {
            override fun onBankSelected(bankName: String) { picked += bankName }
        }, DivParsingEnvironment { throw it }, api)

        runUntil { model.state.value is ScreenState.LaunchAppState }
        val launch = model.state.value as ScreenState.LaunchAppState
        // The picked schema was resolved to its name from the member list and reported exactly
        // once.
        assertEquals(listOf("Bank Two"), picked)
        assertEquals(Intent.ACTION_VIEW, launch.localIntent.action)
        // The local intent uses the bank's schema as its URI scheme, followed by the payment link
        // for purchase-dk1.
        assertEquals("bank100000000002://qr.nspk.example/pay/purchase-dk1", launch.localIntent.dataString)
        // Bank Two's web client is not active: no browser fallback.
        assertNull(launch.httpIntent)
        // With the bank fixed by the host, the model does not offer a choice of bank.
        assertTrue(!model.isBankSelectable())

        // Marking the purchase paid lets the polling finish in success.
        BillingBackendStandIn.markPaid("purchase-dk1")
        runUntil { model.state.value is ScreenState.SuccessState }
        assertEquals(5, (model.state.value as ScreenState.SuccessState).successText)
        // The paid bank's schema and logo URL are saved under these keys.
        assertEquals("bank100000000002", preferences.getString("com.yandex.payment.LAST_USED_BANK_SCHEME", null))
        assertEquals("https://banks.example/2.png", preferences.getString("com.yandex.payment.LAST_USED_BANK_ICON_URI", null))
    }
}
