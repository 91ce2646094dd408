/*
 * Tests ApiCardInputMediator against hand-written fakes of the form, the button, the 3-DS renderer
 * and the screen listener. Each state change is fed in directly and each reaction is recorded.
 * After connectUi, the form's state listener and the button's click handler are the ones the
 * mediator installed. The test calls them in the order a user would: valid number, next, details,
 * valid details, process. The api given to setApi answers synchronously, so the bound card or the
 * error is already on the screen list when a click returns.
 */
package payment

import android.net.Uri
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.datasource.bind.ApiCardInputMediator
import com.yandex.payment.sdk.datasource.bind.interfaces.CardButtonTitle
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.sdk.ui.CardInputMode
import com.yandex.xplat.eventus.common.EventusEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PaymentEventReporter
import unnamed.PaymentResultListener
import unnamed.PaymentResultListener.PaymentResult
import unnamed.Promise
import unnamed.StateListener
import unnamed.StateRenderer

/**
 * The card form's mediator: the button follows the form's state (next for the number, process for
 * the details, enabled once valid); next clears the form for the details, process binds the card
 * through the api and the screen gets the bound card or the error; the 3-DS page follows the
 * challenge and closes with the outcome.
 */
@RunWith(RobolectricTestRunner::class)
class CardInputMediatorTest {
    /**
     * Tracked event names in order, so the event sent by the last click can be checked.
     */
    private val events = mutableListOf<String>()
    private val reporter = object : PaymentEventReporter {
        override fun trackEvent(event: EventusEvent) { events += event.name }
        override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise
    }

    /**
     * Keeps the state listener the mediator sets and counts calls to clear and reset. The other
     * listeners are ignored.
     */
    private class Form : CardInput {
        var listener: ((CardInput.State) -> Unit)? = null
        var cleared = 0
        var resets = 0
        override val mode = CardInputMode.BindOnly
        override fun setOnStateChangeListener(listener: ((CardInput.State) -> Unit)?) { this.listener = listener }
        override fun setMaskedCardNumberListener(listener: ((String?) -> Unit)?) = Unit
        override fun setCardPaymentSystemListener(listener: ((CardPaymentSystem?) -> Unit)?) = Unit
        override fun focus() = Unit
        override fun clear() { cleared++ }
        override fun validate() = Unit
        override fun reset() { resets++ }
    }

    /**
     * Keeps the last button state shown and the click handler the mediator installs.
     */
    private class Button : PaymentResultListener {
        var shown: PaymentResult? = null
        var click: (() -> Unit)? = null
        override fun setState(state: PaymentResult) { shown = state }
        override fun setOnClickListener(listener: () -> Unit) { click = listener }
    }

    @Test
    fun theButtonLeadsFromTheNumberToTheBindingAndTheScreenGetsItsOutcome() {
        val form = Form()
        val button = Button()
        val screen = mutableListOf<StateListener.SdkState>()
        val page = mutableListOf<StateRenderer.State>()
        val mediator = ApiCardInputMediator(reporter)
        // Decides whether later clicks get a success or an error from the api.
        var fail = false
        // Answers inside the call: BoundCard card-1 while fail is false, and an illegalState error
        // with the message "refused" once it is set.
        mediator.setApi { completion ->
            if (fail) completion.onError(PaymentKitError.illegalState("refused")) else completion.onSuccess(BoundCard("card-1", null))
        }
        mediator.connectUi(form, button, object : StateRenderer {
            override fun render(state: StateRenderer.State) { page += state }
        }, object : StateListener {
            override fun onStateChanged(state: StateListener.SdkState) { screen += state }
        })

        // connectUi reports Idle exactly once, and before any form state arrives the button is
        // disabled and titled next.
        assertSame(StateListener.SdkState.Idle, screen.single())
        assertEquals(CardButtonTitle.ShowNext, (button.shown as PaymentResult.Disabled).title)
        // Calling the installed listener plays the form reporting a valid number, which enables
        // the button with the next title.
        form.listener!!(CardInput.State.CARD_NUMBER_VALID)
        assertEquals(CardButtonTitle.ShowNext, (button.shown as PaymentResult.Enabled).title)
        // Next clears the form once, so the same fields can take the card details.
        button.click!!()
        assertEquals(1, form.cleared)
        assertEquals("PaymentSDK.next_button_clicked", events.last())

        // After next, details states switch the title to process, and details that are not yet
        // valid keep the button disabled.
        form.listener!!(CardInput.State.CARD_DETAILS)
        assertEquals(CardButtonTitle.ShowProcess, (button.shown as PaymentResult.Disabled).title)
        form.listener!!(CardInput.State.CARD_DETAILS_VALID)
        // A challenge URL that arrives while the details are valid is rendered as a page before
        // the click.
        mediator.challengeListener3.onUrl(Uri.parse("http://127.0.0.1/3ds"))
        assertTrue(page.last() is StateRenderer.State.UriState)
        // Process shows Loading on the button, and the screen goes Idle, Loading, then CardBound
        // in that order. After the binding succeeds, the page returns to EmptyState.
        button.click!!()
        assertSame(PaymentResult.Loading, button.shown)
        assertEquals("PaymentSDK.process_button_clicked", events.last())
        assertSame(StateListener.SdkState.Loading, screen[1])
        assertEquals("card-1", (screen[2] as StateListener.SdkState.CardBound).card.cardId)
        assertSame(StateRenderer.State.EmptyState, page.last())

        // A later click with fail set ends in an Error that carries the api's message.
        fail = true
        button.click!!()
        assertEquals("refused", (screen.last() as StateListener.SdkState.Error).error.message)
        // Cancelling the challenge resets the form exactly once.
        mediator.challengeListener3.onCancel()
        assertEquals(1, form.resets)
    }
}
