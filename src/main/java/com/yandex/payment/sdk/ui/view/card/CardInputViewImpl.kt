/*
 * Hosts a card-entry form whose input handling lives in a controller built by setup, and turns the
 * controller's events into analytics reports. setup has to run before any other member is used,
 * because controller, eventReporter and cardInputMode are lateinit and reading them earlier
 * throws. The listener setters and the lifecycle calls forward to the controller. submitCard takes
 * the entered card from the controller and, depending on the mode, passes it to the binding
 * actions of the facade given through setPaymentApi.
 */
package com.yandex.payment.sdk.ui.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.core.data.CardValidationConfig
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.sdk.ui.CardInputMode
import com.yandex.payment.sdk.ui.CardInputView
import com.yandex.payment.sdk.ui.logic.CardInputViewController
import com.yandex.payment.sdk.ui.logic.CardInputEvent
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import com.yandex.xplat.payment.sdk.TextFieldNameForAnalytics

import unnamed.CardInputViewBinding
import unnamed.CardInputHelpers
import unnamed.CardScanner
import unnamed.CardValidationMapper
import unnamed.PaymentEventReporter
import unnamed.PaymentFacade

class CardInputViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardInputView(context, attrs, defStyleAttr) {

    /**
     * Inflated at construction with this view as the parent, so the layout already exists when
     * setup hands it to the controller.
     */
    private val binding = CardInputViewBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var cardInputMode: CardInputMode
    /**
     * Stays null until setPaymentApi supplies a facade, and submitCard does nothing while it is
     * null.
     */
    private var paymentApi: PaymentFacade? = null
    private lateinit var eventReporter: PaymentEventReporter

    private lateinit var controller: CardInputViewController

    fun setup(
        mode: CardInputMode,
        validationConfig: CardValidationConfig,
        cameraCardScanner: CardScanner?,
        eventReporter: PaymentEventReporter,
        enableDebranding: Boolean
    ) {
        this.eventReporter = eventReporter
        // A new controller is built on every setup call. Listeners installed through the setters
        // on an earlier controller are not carried over, so they must be set again after each
        // setup.
        controller = CardInputViewController(
            binding,
            CardValidationMapper.toConfig(validationConfig),
            cameraCardScanner,
            enableDebranding,
        )
        // Each report is tagged with the scenario derived from the mode parameter captured here,
        // not from cardInputMode. Reports therefore follow the mode passed to the setup call that
        // installed this listener.
        controller.setEventListener { event ->
            when (event) {
                is CardInputEvent.FocusChanged -> {
                    val events = PaymentAnalyticsProvider.events
                    eventReporter.report(
                        events.textFieldFocusChanged(
                            event.fieldName(),
                            event.focused(),
                            CardInputHelpers.toScenario(mode)
                        )
                    )
                }
                is CardInputEvent.FieldEdited -> {
                    eventReporter.report(
                        PaymentAnalyticsProvider.events.textFieldScenarioReported(
                            event.fieldName(),
                            CardInputHelpers.toScenario(mode),
                        )
                    )
                }
                is CardInputEvent.ScenarioCheckpoint -> {
                    // Only these three field names produce a report. A checkpoint on the card
                    // number reports scenarioAborted, on the expiration date scenarioResumed, and
                    // on the CVN paymentFormCVNValidationCompleted. Any other field is ignored.
                    when (event.fieldName()) {
                        TextFieldNameForAnalytics.CARD_NUMBER -> eventReporter.report(
                            PaymentAnalyticsProvider.events.scenarioAborted(
                                CardInputHelpers.toScenario(mode)
                            )
                        )
                        TextFieldNameForAnalytics.EXPIRATION_DATE -> eventReporter.report(
                            PaymentAnalyticsProvider.events.scenarioResumed(
                                CardInputHelpers.toScenario(mode)
                            )
                        )
                        TextFieldNameForAnalytics.CVN -> eventReporter.report(
                            PaymentAnalyticsProvider.events.paymentFormCVNValidationCompleted(
                                CardInputHelpers.toScenario(mode)
                            )
                        )
                        else -> {}
                    }
                }
                is CardInputEvent.ErrorReported -> {
                    eventReporter.report(
                        PaymentAnalyticsProvider.events.errorCodeReported(
                            event.errorCode()
                        )
                    )
                }
            }
        }
        // This is assigned only after the controller and its listener exist, so mode throws
        // until setup has finished.
        cardInputMode = mode
    }

    override val mode: CardInputMode
        get() = cardInputMode

    override fun setCardData(card: String, date: String) {
        controller.setCardData(card, date)
    }

    override fun reset() {
        controller.clear()
    }

    override fun setCardPaymentSystemListener(listener: ((CardPaymentSystem?) -> Unit)?) {
        controller.setCardPaymentSystemListener(listener)
    }

    override fun setMaskedCardNumberListener(listener: ((String?) -> Unit)?) {
        controller.setMaskedCardNumberListener(listener)
    }

    override fun setOnStateChangeListener(listener: ((CardInput.State) -> Unit)?) {
        // The caller's listener is wrapped so that it receives only the new state. Passing null
        // still installs the wrapper, so the completion report keeps firing. The wrapper is
        // installed on the current controller, so this must be called after setup.
        controller.setOnStateChangeListener { oldState, newState ->
            // Card number just became valid and the form moved on to the remaining details
            if (cardInputMode == CardInputMode.PayAndBind && oldState != newState &&
                newState == CardInput.State.CARD_DETAILS &&
                oldState == CardInput.State.CARD_NUMBER_VALID) {
                // mode reads cardInputMode here, which setup has already assigned by the time the
                // controller can emit state changes.
                eventReporter.report(
                    PaymentAnalyticsProvider.events.scenarioCompleted(
                        CardInputHelpers.toScenario(mode)
                    )
                )
            }
            listener?.invoke(newState)
        }
    }

    override fun setSaveCardOnPayment(saveCard: Boolean) {
        controller.setSaveCardOnPayment(saveCard)
    }

    override fun setPaymentApi(api: PaymentFacade?) {
        paymentApi = api
    }

    override fun submitCard() {
        // A null card from the controller ends the submit with no call to the facade.
        val card = controller.getNewCard() ?: return
        // PayAndBind pays with the card and BindOnly only binds it. Any other mode does nothing.
        // In both handled modes, a missing facade or a null result from bindingActionsOf also
        // drops the submit silently.
        when (cardInputMode) {
            CardInputMode.PayAndBind -> {
                paymentApi?.let { api ->
                    CardInputHelpers.bindingActionsOf(api)?.let { actions ->
                        actions.payWithCard(card)
                    }
                }
            }
            CardInputMode.BindOnly -> {
                paymentApi?.let { api ->
                    CardInputHelpers.bindingActionsOf(api)?.let { actions ->
                        actions.bindCard(card)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Lifecycle calls go straight to the controller and throw if setup has not run yet.
     */
    override fun onResume() {
        controller.onResume()
    }

    override fun onPause() {
        controller.onPause()
    }

}
