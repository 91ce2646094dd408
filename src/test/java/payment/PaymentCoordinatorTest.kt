/*
 * Runs the payment coordinator end to end against BillingBackendStandIn under Robolectric. setUp
 * resets the backend, shortens polling and builds one PaymentFacade per test. Each coordinator
 * test gets a ready coordinator from started, pays through it, and pumps the main looper with
 * runUntil until an answer ends the payment. A purchase the backend never marked paid ends in an
 * error for both the payer and the polling holder's listeners. A purchase marked paid before
 * paying ends in one SUCCESS polling result. The method-list test builds its own facades to vary
 * the browser cards and the cash switch.
 */
package payment

import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.yandex.payment.sdk.core.data.BrowserCard
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.model.PaymentCoordinator
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.xplat.payment.sdk.NewCard
import java.time.Duration
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PaymentBackendSettings
import unnamed.PaymentCallback
import unnamed.PaymentCallbacks
import unnamed.PaymentCoordinatorFactory
import unnamed.PaymentFacade
import unnamed.PaymentPollingHolder
import unnamed.PaymentPollingHolder.PollingState
import unnamed.PaymentResult
import unnamed.ThreeDsDelegateProxy

/**
 * The SDK's payment coordinator over the headless API and the backends' stand-in (P3 pays through
 * it from the start, PaymentChannelTest): a new card goes to the payment that waits for it, an SBP
 * payment hands the bank's form to its payer, and the polling's end (unpaid, or paid) reaches the
 * payer and whoever follows the polling holder.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentCoordinatorTest {
    private lateinit var api: PaymentFacade

    @Before
    fun setUp() {
        // Each test starts from a reset backend, so purchases marked paid, cards or members set by
        // an earlier test do not carry over.
        BillingBackendStandIn.start()
        BillingBackendStandIn.reset()
        // With a 100 ms interval and a 1000 ms timeout, an unpaid purchase is given up after about
        // ten polls, which keeps the error cases within runUntil's wait.
        PaymentBackendSettings.pollingIntervalMs = 100
        PaymentBackendSettings.pollingTimeoutMs = 1000
        // The payer has only an email, and the 3ds callbacks do nothing because no payment here is
        // sent through a 3ds challenge.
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
     * Collects every success, since one payment can answer more than once (an SBP form, then the
     * polling result), and keeps the last error.
     */
    private class Answers : PaymentCallback<PaymentResult, PaymentKitError> {
        val results = mutableListOf<PaymentResult>()
        var error: PaymentKitError? = null
        override fun onSuccess(value: PaymentResult) { results += value }
        override fun onError(error: PaymentKitError) { this.error = error }
        /**
         * A payment counts as ended on an error or on a Polling result; an Sbp form alone does not
         * end it.
         */
        fun ended() = error != null || results.any { it is PaymentResult.Polling }
    }

    /**
     * Advances Robolectric's paused main looper in 50 ms steps and sleeps 10 ms of real time so
     * the network threads can answer. After 15 s it returns without failing, so each caller
     * asserts the outcome itself.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * The coordinator must finish initPayment before any pay call. An initPayment error leaves
     * ready false, so the assertTrue fails once runUntil gives up.
     */
    private fun started(token: String, holder: PaymentPollingHolder): PaymentCoordinator {
        val coordinator = PaymentCoordinatorFactory(PaymentToken(token), null).createCoordinator(api, ThreeDsDelegateProxy(), holder)
        var ready = false
        coordinator.initPayment(false, object : PaymentCallback<PaymentFacade.PaymentProcess, PaymentKitError> {
            override fun onSuccess(value: PaymentFacade.PaymentProcess) { ready = true }
            override fun onError(error: PaymentKitError) = Unit
        })
        runUntil { ready }
        assertTrue(ready)
        return coordinator
    }

    /**
     * A new NewCard for each payment; its number is the one the first test looks for among the
     * backend's requests.
     */
    private fun newCard() = NewCard("4111111111111111", "12", "30", "123", false, BankName.UnknownBank)

    @Test
    fun newCardIsPaidOnlyOnceTheBackendHasTheMoney() {
        val holder = PaymentPollingHolder()
        val unpaid = Answers()
        val follower = Answers()
        // payWithNewCard puts the holder into Polling before it returns, so a listener added
        // afterwards still receives the polling's end.
        started("purchase-n1", holder).payWithNewCard(newCard(), "payer@example.com", unpaid)
        assertTrue(holder.state is PollingState.Polling)
        // Wraps the holder's polling answers in PaymentResult.Polling so the follower's ended
        // works as it does for the payer.
        holder.addListener(object : PaymentCallback<PaymentPollingResult, PaymentKitError> {
            override fun onSuccess(value: PaymentPollingResult) = follower.onSuccess(PaymentResult.Polling(value))
            override fun onError(error: PaymentKitError) = follower.onError(error)
        })
        runUntil { unpaid.ended() }
        // The payer of the unpaid purchase gets an error and no result.
        assertTrue(unpaid.error != null && unpaid.results.isEmpty())
        assertTrue(holder.state is PollingState.Error && follower.error != null)
        // Confirms that the new card's number reached the backend in a supply_payment_data request
        // of type new_card.
        assertTrue(BillingBackendStandIn.requests.any { it.contains("supply_payment_data") && it.contains("new_card") && it.contains("4111111111111111") })

        // Marking the purchase paid before paying lets the polling end in SUCCESS rather than in
        // an error.
        BillingBackendStandIn.markPaid("purchase-n2")
        val paidHolder = PaymentPollingHolder()
        val paid = Answers()
        started("purchase-n2", paidHolder).payWithNewCard(newCard(), "payer@example.com", paid)
        runUntil { paid.ended() }
        // single() also checks that the payer got exactly one result.
        assertEquals(PaymentPollingResult.SUCCESS, (paid.results.single() as PaymentResult.Polling).result)
        assertTrue(paidHolder.state is PollingState.Success)
    }

    @Test
    fun sbpPaymentHandsTheBankFormToThePayer() {
        val answers = Answers()
        // sendCode answers first with the bank's form and then with the polling's end.
        started("purchase-s1", PaymentPollingHolder()).sendCode("payer@example.com", answers)
        runUntil { answers.ended() }
        val form = answers.results.filterIsInstance<PaymentResult.Sbp>().single()
        // The form's URL and QR id both carry the purchase id, so they belong to this purchase.
        assertEquals("https://qr.nspk.example/pay/purchase-s1", form.formUrl.toString())
        assertEquals("qrc-purchase-s1", form.qrcId)
        // The purchase is never marked paid, so after the form the polling ends in an error.
        assertTrue(answers.error != null)
    }

    /**
     * The SDK screens' coordinator pays through the API's payment service (the graph's PaymentServiceFactory),
     * as the screens' component takes it from the API: it follows the payment until the backend has it.
     */
    @Test
    fun screensCoordinatorPaysThroughTheApisPaymentService() = kotlinx.coroutines.runBlocking {
        val service = (api as unnamed.PaymentServiceProvider).getPaymentService()
        // Both calls return the same service instance.
        assertTrue(service === (api as unnamed.PaymentServiceProvider).getPaymentService())
        val coordinator = com.yandex.payment.divkit.usecases.CoordinatorUseCaseImpl(PaymentToken("purchase-c1"), service)
        // Each startPolling call gives a new flow. Before markPaid its first value is an error.
        assertTrue(coordinator.startPolling().first() is unnamed.Outcome.Error)
        BillingBackendStandIn.markPaid("purchase-c1")
        // After markPaid the same coordinator's next polling yields a Value holding a SUCCESS
        // Polling result.
        val paid = (coordinator.startPolling().first() as unnamed.Outcome.Value).value as PaymentResult.Polling
        assertEquals(PaymentPollingResult.SUCCESS, paid.result)
    }

    /**
     * The headless API's method list (P8) goes through the SDK graph's decorators: the host's browser cards
     * follow the backend's cards (a number of no known payment system is left out), cash is listed only when
     * the host enables it.
     */
    @Test
    fun methodListAddsTheHostsBrowserCardsAndCashOnlyWhenEnabled() {
        // The backend lists one stored Visa card.
        BillingBackendStandIn.addCard("card-1", "411111****1111", "Visa")
        // isCashHidden is false, so cash appears only when the cash argument enables it.
        fun methods(cash: Boolean): List<PaymentMethod> {
            val api = PaymentFacade.PaymentApiBuilder(RuntimeEnvironment.getApplication(), PaymentSdkEnvironment.LOCALTESTING, ConsoleLoggingMode.DISABLED, MetricaInitMode.NONE)
                .withPayer(Payer(null, "payer@example.com", null, null, null, null))
                .withMerchant(Merchant("merchant-1"))
                .withCallbacks(object : PaymentCallbacks {
                    override fun show3ds(url: Uri) = Unit
                    override fun hide3ds() = Unit
                })
                .withBrowserCards(listOf(BrowserCard("5555555555554444", "12", "30"), BrowserCard("9999999999999999", "12", "30")))
                .withPaymentMethodsFilter(PaymentMethodsFilter(isCashHidden = false))
                .withCashPayments(cash)
                .build()
            var listed: List<PaymentMethod>? = null
            api.getPaymentMethods().then({ listed = it }, { throw it })
            val end = System.currentTimeMillis() + 15_000
            while (listed == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
            return listed!!
        }
        val withoutCash = methods(false)
        val cards = withoutCash.filterIsInstance<PaymentMethod.Card>()
        // The backend's card comes first, then the browser card whose number has a known payment
        // system. Its id is "browser-" plus that number's String.hashCode. The 9999… card has no
        // known payment system and is left out.
        assertEquals(listOf("card-1" to "Visa", "browser-${"5555555555554444".hashCode()}" to "MasterCard"), cards.map { it.id to it.system.name })
        // All but the last four digits are masked: 16 digits become 12 asterisks and 4444.
        assertEquals("************4444", cards[1].account)
        assertTrue(PaymentMethod.Cash !in withoutCash)
        assertTrue(PaymentMethod.Cash in methods(true))
    }
}
