/*
 * Drives the SDK's card form under Robolectric by typing into its EditText fields and recording
 * what its listeners report. The first test moves the number, expiry and CVN fields through valid
 * and invalid values and checks the latest state and payment system after each change. The second
 * test connects the form to a payment API that talks to BillingBackendStandIn, submits a card and
 * then pumps the main looper until the binding callback answers. Both tests find the fields with a
 * depth-first walk of the view tree, so they need the number, expiry and CVN inputs to be the
 * first three EditTexts in that order.
 */
package payment

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.CardValidationConfig
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.sdk.ui.CardInputMode
import com.yandex.payment.sdk.ui.CardInputView
import com.yandex.xplat.eventus.common.EventusEvent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PaymentEventReporter
import unnamed.PaymentBackendSettings
import unnamed.PaymentCallback
import unnamed.PaymentCallbacks
import unnamed.PaymentFacade
import unnamed.Promise
import unnamed.create

/**
 * The SDK's card form (made by the card input factory): the entry's state follows the card rules,
 * the CVN's length follows the number's payment system, and a bad expiry keeps the details invalid;
 * in bind mode the submitted card goes to the headless API's new card binding, which the card
 * backend binds.
 */
@RunWith(RobolectricTestRunner::class)
class CardInputFormTest {
    /**
     * Drops every event and returns traced promises unchanged, so the form's reporting has no
     * effect on what is asserted.
     */
    private val reporter = object : PaymentEventReporter {
        override fun trackEvent(event: EventusEvent) = Unit
        override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise
    }

    /**
     * Collects EditTexts depth-first in child order. For a group holding [label, number,
     * row(expiry, cvn)] it returns [number, expiry, cvn], and any view that is neither an EditText
     * nor a group adds nothing.
     */
    private fun inputs(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { inputs(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theCvnLengthFollowsThePaymentSystem() {
        val form = create(0).createCardInput(RuntimeEnvironment.getApplication(), CardInputMode.BindOnly, CardValidationConfig(), null, reporter, false)
        // Every reported state and system is kept, so each assertion can read the most recent one
        // with last().
        val states = mutableListOf<CardInput.State>()
        val systems = mutableListOf<CardPaymentSystem?>()
        form.setOnStateChangeListener { states += it }
        form.setCardPaymentSystemListener { systems += it }
        // Destructuring takes the first three inputs found and throws if the walk found fewer than
        // three.
        val (number, expiry, cvn) = inputs(form as View)

        // A 15-digit number detected as American Express makes the number valid before the other
        // fields are filled.
        number.setText("378282246310005")
        assertEquals(CardInput.State.CARD_NUMBER_VALID, states.last())
        assertEquals(CardPaymentSystem.AmericanExpress, systems.last())
        // Month 13 does not exist, so even with a four-digit CVN the details stay at CARD_DETAILS
        // rather than becoming valid.
        expiry.setText("13/30")
        cvn.setText("1234")
        assertEquals(CardInput.State.CARD_DETAILS, states.last())
        // Only the expiry changes to month 12, and the details turn valid, which shows the bad
        // month was the only thing blocking them.
        expiry.setText("12/30")
        assertEquals(CardInput.State.CARD_DETAILS_VALID, states.last())
        // An American Express card's CVN has four digits: three are refused.
        cvn.setText("123")
        assertEquals(CardInput.State.CARD_DETAILS, states.last())
        // A Visa number takes three.
        number.setText("4111111111111111")
        // Changing the number detects the system again, and the CVN that still holds 123 now
        // counts as valid without being retyped.
        assertEquals(CardPaymentSystem.Visa, systems.last())
        assertEquals(CardInput.State.CARD_DETAILS_VALID, states.last())
    }

    @Test
    fun aSubmittedCardGoesToTheNewCardBinding() {
        BillingBackendStandIn.start()
        // Resetting right after starting clears earlier requests, so the single() check on
        // bind_card at the end sees only this test's request.
        BillingBackendStandIn.reset()
        // A 50 ms interval with a 3 s limit keeps the backend polling inside the test's own 5 s
        // wait.
        PaymentBackendSettings.pollingIntervalMs = 50
        PaymentBackendSettings.pollingTimeoutMs = 3000
        val api = PaymentFacade.PaymentApiBuilder(RuntimeEnvironment.getApplication(), PaymentSdkEnvironment.LOCALTESTING, ConsoleLoggingMode.DISABLED, MetricaInitMode.NONE)
            .withPayer(Payer("oauth", "payer@example.com", null, "uid-1", null, null))
            .withMerchant(Merchant("merchant-1"))
            .withCallbacks(object : PaymentCallbacks {
                override fun show3ds(url: Uri) = Unit
                override fun hide3ds() = Unit
            })
            .build()
        val form = create(0).createCardInput(RuntimeEnvironment.getApplication(), CardInputMode.BindOnly, CardValidationConfig(), null, reporter, false) as CardInputView
        // The api is attached so that submitCard has somewhere to send the typed card.
        form.setPaymentApi(api)
        val (number, expiry, cvn) = inputs(form)
        number.setText("4111111111111111")
        expiry.setText("12/30")
        cvn.setText("123")

        var bound: BoundCard? = null
        var failure: PaymentKitError? = null
        // The binding call starts before submitCard, and its callback records either the bound
        // card or the error for the loop below.
        api.getCardBindingApi().bindNewCard(object : PaymentCallback<BoundCard, PaymentKitError> {
            override fun onSuccess(value: BoundCard) { bound = value }
            override fun onError(error: PaymentKitError) { failure = error }
        })
        form.submitCard()
        // The backend checks the new binding by a verification payment, paid here once it is asked for.
        val end = System.currentTimeMillis() + 5000
        // The loop stops on success, on error or after 5 s of real time. On each pass it looks for
        // a verify_binding request, marks that verification payment paid, then advances the main
        // looper.
        while (bound == null && failure == null && System.currentTimeMillis() < end) {
            // Requests are recorded as a path, a space, then a JSON body, and toList() scans a
            // snapshot of them. For a body of {"binding_id":"b1"} the payment marked paid is
            // verify-b1.
            BillingBackendStandIn.requests.toList().firstOrNull { it.startsWith("/mobpayment/v1/verify_binding") }?.let {
                BillingBackendStandIn.markPaid("verify-" + org.json.JSONObject(it.substringAfter(' ')).getString("binding_id"))
            }
            // idleFor runs main-looper tasks that fall due within 50 ms of fake time, and the real
            // sleep gives background network threads a chance to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // Checking failure first shows the backend's error rather than a null-pointer failure on
        // bound!!, which would throw if the loop ran out of time.
        assertEquals(null, failure)
        assertTrue(BillingBackendStandIn.hasCard(bound!!.cardId))
        // Exactly one bind_card request must have been sent, and its text must contain
        // card_number_encrypted.
        assertTrue(BillingBackendStandIn.requests.single { it.startsWith("/diehard/api/bind_card") }.contains("card_number_encrypted"))
    }
}
