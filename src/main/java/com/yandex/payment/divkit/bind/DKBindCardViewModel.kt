/*
 * Drives a DivKit card-binding screen in three modes: plain binding (new card or an existing card
 * id), bind-and-pay, and preselect-then-pay. bindCard picks a start path by BindType; each path
 * sets the payInternal, usingVerifyCard and select flags, usually loads div data on
 * viewModelScope, and installs a challenge delegate on the callbacks holder. The state getters
 * pick their LiveData source from those flags, so observers should be attached after bindCard has
 * run. handleBindType is the user-action trigger that starts the bind, the payment or the
 * selection. UI callbacks set through setCallbacks receive the selected methods and a delayed
 * navigation.
 */
package com.yandex.payment.divkit.bind

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.DivParsingEnvironment
import com.yandex.div2.DivData
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.nfcscanner.tools.NfcController
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.StateListener.SdkState
import unnamed.BoundCardCallback
import unnamed.CardInputBinding
import unnamed.PaymentCardInput as CardInputHost
import unnamed.ChallengeInfo
import unnamed.ThreeDsDelegate as ChallengeListener
import unnamed.StateRenderer.State as SelectionState
import unnamed.DivDataLoader
import unnamed.DivState
import unnamed.PaymentEventReporter as EventReporter
import unnamed.EventReporterProvider
import unnamed.MutableLiveEvent
import unnamed.PaymentCallback
import unnamed.ThreeDsEvents as PaymentCallbacksHolder
import unnamed.PaymentFacade
import unnamed.PaymentMediator
import unnamed.PaymentPollingRequester
import unnamed.SelectedMethod
import unnamed.PaymentResultListener.PaymentResult

/**
 * Per-screen flow state lives in mutable fields. Because the start methods rewrite the routing
 * flags, a LiveData fetched before bindCard may come from a different source than one fetched
 * after it.
 */
internal class DKBindCardViewModel(
    private val fetchBindCardScreenUseCase: DivDataLoader,
    private val eventReporter: EventReporter,
    private val paymentApi: PaymentFacade,
) : ViewModel() {

    /**
     * Set to true only when OnlyBind carries a non-blank card id. Verification output then comes
     * from this class's own LiveData instead of bindMediator.
     */
    private var usingVerifyCard: Boolean = false
    /**
     * Copied from startPaymentAfterSelect in the preselect flow. When true, a valid card is handed
     * to the UI as a selected method instead of being bound here.
     */
    private var select = false
    /**
     * Both mediators are lazy, so only the one the active flow touches is ever created.
     */
    private val bindMediator by lazy { CardInputBinding(eventReporter) }
    private val paymentMediator by lazy { PaymentMediator(eventReporter) }
    /**
     * The last method sent through paymentMethodCallback. It suppresses repeated notifications
     * while the input stays valid with the same card.
     */
    private var lastPaymentMethod: PaymentMethod? = null
    private var cardNumber: String? = null

    private var selectFragmentCallback: (() -> Unit)? = null
    private var showSelectedMethodCallback: ((SelectedMethod) -> Unit)? = null
    private var paymentMethodCallback: ((PaymentMethod) -> Unit)? = null
    private var nfcController: NfcController? = null
    private var enabledState: Boolean? = null
    /**
     * True for BindAndPay, and for PreselectBindAndPay when payment follows selection. It routes
     * the getters to paymentMediator.
     */
    private var payInternal = false

    /**
     * Starts true and is cleared only in emitDiv. A flow that never loads a div leaves it true.
     */
    private val loadingState = MutableLiveEvent(true)
    private val selectionState = MutableLiveEvent<SelectionState>()
    private val bindResultState = MutableLiveEvent<SdkState>()
    private val saveCheckboxState = MutableLiveEvent(true)

    private var paymentSystem: CardPaymentSystem = CardPaymentSystem.Unknown
    /**
     * The last state reported by the card input. It starts at CARD_NUMBER, so payPreselectedCard
     * called before any state change falls into its error branch.
     */
    private var cardInputState = CardInput.State.CARD_NUMBER
    private val verifyResultState = MutableLiveEvent<SdkState>()
    private val verificationState = MutableLiveEvent<PaymentResult>()
    private val challengeState = MutableLiveEvent<SelectionState>()
    /**
     * Handler given to the div loader. Parsing exceptions reach reportBindError and become
     * analytics events.
     */
    private val divActionHandler = DivParsingEnvironment(::reportBindError)
    /**
     * With replay = 1, a collector that subscribes after the emission still gets the latest
     * screen. The extra buffer slot lets emit proceed without waiting on a slow collector.
     */
    private val _divDataFlow =
        MutableSharedFlow<DivState>(replay = 1, extraBufferCapacity = 1)

    /**
     * True only in the preselect flow with selection on and the card details complete.
     */
    fun isPaymentSelected(): Boolean {
        return select && isCardDetailsValid(cardInputState)
    }

    // Source depends on the active flow: card verification, plain binding or binding with payment.
    fun getVerificationState(): LiveData<PaymentResult> {

        return if (!payInternal) {
            if (usingVerifyCard) verificationState else bindMediator.results
        } else {
            paymentMediator.verificationState
        }
    }

    val divDataFlow: Flow<DivState>
        get() = _divDataFlow

    /**
     * Created on first call and cached. Later calls return the same controller, which reports
     * through this view model's reporter.
     */
    fun getNfcController(): NfcController = nfcController ?: NfcController(
        object : EventReporterProvider {
            override val eventReporter = this@DKBindCardViewModel.eventReporter
        }
    ).also { nfcController = it }



    fun getBindResultState(): MutableLiveEvent<SdkState> = bindResultState

    fun getSelectionState(): MutableLiveEvent<SelectionState> = selectionState

    fun getSaveCheckboxState(): LiveData<Boolean> = saveCheckboxState

    fun getLoadingState(): LiveData<Boolean> {
        return loadingState
    }

    /**
     * Same routing as getVerificationState. For example, payInternal false with usingVerifyCard
     * true yields verifyResultState, which bindCardById fills.
     */
    fun getVerifyResultStateLive(): LiveData<SdkState> {
        return if (!payInternal) {
            if (usingVerifyCard) verifyResultState else bindMediator.states
        } else {
            paymentMediator.verifyResultState
        }
    }

    fun getChallengeStateLive(): LiveData<SelectionState> {
        return if (!payInternal) {
            if (usingVerifyCard) challengeState else bindMediator.renders
        } else {
            paymentMediator.challengeState
        }
    }

    fun isMirPaymentSystem(): Boolean {
        return paymentSystem == CardPaymentSystem.MIR
    }

    /**
     * Does nothing while the value is null. Otherwise it flips it, so true becomes false.
     */
    fun toggleSaveCheckbox() {
        (saveCheckboxState.value ?: return).let { current ->
            saveCheckboxState.value = !current
        }
    }

    /**
     * Runs the action for the flow started in bindCard. OnlyBind calls bindMediator.invokeAction,
     * which relies on startBind having connected the card input. A null or any other type throws
     * IllegalStateException.
     */
    fun handleBindType(bindType: BindType?, cardInput: CardInputHost?) {
        when (bindType) {
            is BindType.OnlyBind -> {
                bindOnly()
            }

            is BindType.BindAndPay -> {
                payBoundCard()
            }

            is BindType.PreselectBindAndPay -> {
                payPreselectedCard(cardInput)
            }

            else -> error("Unsupported BindType: $bindType")
        }
    }

    fun payBoundCard() {
        paymentMediator.pay()
    }

    /**
     * The first call wins. Later calls leave the stored value unchanged.
     */
    fun setEnabledOnce(isEnabled: Boolean) {
        if (enabledState == null) {
            enabledState = isEnabled
        }
    }


    /**
     * Posts to the main looper and invokes the current navigation callback 1500 ms later, if one
     * is set at that moment.
     */
    fun scheduleNavigation() {

        Handler(Looper.getMainLooper()).postDelayed({
            selectFragmentCallback?.invoke()
        }, 1500)
    }

    /**
     * Always records the state. Only when selection is on and the details are valid does it build
     * a method from the host's new card, throwing if there is none. The callback fires only when
     * that method differs (by equals) from lastPaymentMethod.
     */
    fun onCardInputStateChanged(state: CardInput.State, cardInput: CardInputHost) {
        cardInputState = state
        if (isCardDetailsValid(state)) {
            if (select) {
                val method = cardInput.newCard?.let {
                    SelectedMethod.fromNewCard(it)
                }?.paymentMethod ?: error("Valid card state without card number")
                if (lastPaymentMethod != method) {
                    lastPaymentMethod = method
                    paymentMethodCallback?.invoke(lastPaymentMethod!!)
                }
            }
        }
    }

    fun setPaymentSystem(system: CardPaymentSystem) {
        paymentSystem = system
    }

    fun setCardNumber(number: String?) {
        cardNumber = number
    }

    // Callback setters for UI interaction

    fun setCallbacks(
        showSelectFragmentCallback: () -> Unit,
        showSelectedMethodCallback: (SelectedMethod) -> Unit,
        paymentMethodCallback: (PaymentMethod) -> Unit
    ) {
        // Also replaces the navigation callback, so whichever of setCallbacks or
        // setOpenSelectCallback runs last decides it.
        this.selectFragmentCallback = showSelectFragmentCallback
        this.showSelectedMethodCallback = showSelectedMethodCallback
        this.paymentMethodCallback = paymentMethodCallback

    }

    fun setOpenSelectCallback(
        showOpenSelectCallback: () -> Unit,
    ) {
        // Replaces only the navigation callback and leaves the selection callbacks as they were.
        this.selectFragmentCallback = showOpenSelectCallback
    }

    fun bindCard(
        isLightTheme: Boolean,
        bindType: BindType?,
        paymentCallbacksHolder: PaymentCallbacksHolder,
        cardInput: CardInput,
        payment: PaymentFacade.PaymentProcess?,
    ) {

        // Shows loading before dispatch. A null bindType leaves it showing because nothing else
        // runs.
        loadingState.postValue(true)

        when (bindType) {
            is BindType.OnlyBind -> {
                startBind(
                    isLightTheme,
                    bindType.verifyCardId,
                    paymentCallbacksHolder,
                    cardInput,
                )
            }

            is BindType.BindAndPay -> {
                startBindAndPay(
                    isLightTheme,

                    paymentCallbacksHolder,
                    cardInput,
                    checkNotNull(payment),
                    bindType.isBackButtonEnabled,
                    bindType.shouldShowSaveCard,
                )
            }

            is BindType.PreselectBindAndPay -> {
                startPreselectBindAndPay(
                    isLightTheme,
                    bindType.startPaymentAfterSelect,
                    paymentCallbacksHolder,
                    bindType.isBackButtonEnabled, cardInput
                )
            }

            null -> Unit
        }
    }

    private fun bindCardById(cardId: String) {
        // Resets both outputs before the request so observers do not see a previous card's result.
        verifyResultState.value = SdkState.Idle
        verificationState.value = PaymentResult.Empty
        paymentApi.getCardBindingApi().bindCard(CardId(cardId),
            object : PaymentCallback<BoundCard, PaymentKitError> {
                override fun onError(error: PaymentKitError) {
                    // Both outcomes clear the challenge state so any open 3DS page is dismissed
                    // before the result is published.
                    challengeState.value = SelectionState.EmptyState
                    verifyResultState.value = SdkState.Error(error)
                }

                override fun onSuccess(value: BoundCard) {
                    challengeState.value = SelectionState.EmptyState
                    verifyResultState.value = SdkState.CardBound(value)
                }
            })
    }

    // Private logic for binding
    private fun startBind(
        isLightTheme: Boolean,
        verifyCardId: String?,
        paymentCallbacksHolder: PaymentCallbacksHolder,
        cardInput: CardInput,
    ) {
        // Keeps the getters on the bind-side sources.
        payInternal = false

        // A null or blank id means new card entry: load the div, give the mediator an API that
        // binds a new card, connect the input, and let the mediator handle challenges.
        if (verifyCardId.isNullOrBlank()) {

            loadAndShowDiv(isLightTheme)

            usingVerifyCard = false
            bindMediator.setApi(object : BoundCardCallback {
                override fun onCardBound(completion: PaymentCallback<BoundCard, PaymentKitError>) {
                    paymentApi.getCardBindingApi().bindNewCard(completion)
                }
            })
            bindMediator.connect(cardInput)
            paymentCallbacksHolder.setDelegate(bindMediator.challengeListener3)

        } else {
            // Verifying an existing card loads no div, so loadingState stays true from bindCard.
            usingVerifyCard = true
            // Maps URL challenges to challengeState and clears it on finish. Other challenge
            // events are ignored.
            paymentCallbacksHolder.setDelegate(object : ChallengeListener {
                override fun onFinished() {
                    challengeState.value = SelectionState.EmptyState
                }
                override fun onDone() = Unit
                override fun onCancel() = Unit
                override fun onMobileChallenge(mobilePaymentChallenge: ChallengeInfo) = Unit
                override fun onUrl(url: Uri) {
                    challengeState.value = SelectionState.UriState(url)
                }

                override fun onChallengeType(challengeType: String) = Unit
            })
            bindCardById(verifyCardId)
        }
    }

    private fun startBindAndPay(
        isLightTheme: Boolean,
        paymentCallbacksHolder: PaymentCallbacksHolder,
        cardInput: CardInput,

        payment: PaymentFacade.PaymentProcess,
        showBackButton: Boolean,
        showSaveCheckbox: Boolean,
    ) {
        // Routes the getters to paymentMediator for the rest of this flow.
        payInternal = true

        paymentMediator.setEnabled(false)
        loadAndShowDiv(
            isLightTheme,
            isPayment = true,
            showBackButton = showBackButton,
            showSaveCheckbox = showSaveCheckbox
        )
        paymentMediator.setEnabled(true)
        // Each poll request pays through the given process, as implemented in
        // PaymentPollingCallback.
        paymentMediator.setPollingRequester(PaymentPollingCallback(payment))
        paymentMediator.setCardInput(cardInput)
        paymentCallbacksHolder.setDelegate(paymentMediator.getPaymentCallback())
    }

    private fun startPreselectBindAndPay(
        isLightTheme: Boolean,
        startPaymentAfterSelect: Boolean,
        paymentCallbacksHolder: PaymentCallbacksHolder,
        isBackButtonEnabled: Boolean,
        cardInput: CardInput,
    ) {
        // When startPaymentAfterSelect is false, both flags are off and payPreselectedCard binds
        // the card directly. The div is then built without the payment layout or the save
        // checkbox.
        payInternal = startPaymentAfterSelect
        select = startPaymentAfterSelect

        loadAndShowDiv(
            isLightTheme,
            isPayment = payInternal,
            showBackButton = isBackButtonEnabled,
            showSaveCheckbox = startPaymentAfterSelect
        )

        // Shows URL challenges through selectionState, clears it on finish, and resets the card
        // input when the challenge is cancelled.
        paymentCallbacksHolder.setDelegate(object : ChallengeListener {
            override fun onChallengeType(challengeType: String) = Unit
            override fun onFinished() {
                selectionState.value = SelectionState.EmptyState
            }

            override fun onDone() {

            }

            override fun onCancel() {
                cardInput.reset()
            }

            override fun onMobileChallenge(mobilePaymentChallenge: ChallengeInfo) = Unit
            override fun onUrl(url: Uri) {
                selectionState.value = SelectionState.UriState(url)
            }
        })
    }

    private fun isCardDetailsValid(state: CardInput.State) =
        state == CardInput.State.CARD_DETAILS_VALID

    /**
     * The load runs on viewModelScope and is cancelled if the view model is cleared. The defaults
     * describe a plain bind screen with no back button or checkbox.
     */
    private fun loadAndShowDiv(
        isLightTheme: Boolean,
        isPayment: Boolean = false,
        showBackButton: Boolean = false,
        showSaveCheckbox: Boolean = false,
    ) {
        viewModelScope.launch {
            val divData = fetchBindCardScreenUseCase.loadDivData(isPayment, divActionHandler)
            emitDiv(divData, isPayment, showBackButton, showSaveCheckbox, isLightTheme)
        }
    }

    private fun bindOnly() {
        bindMediator.invokeAction()
    }

    /**
     * CARD_NUMBER_VALID clears the input, if a host is given. CARD_DETAILS_VALID either hands the
     * card to the UI or binds it. Any other state throws.
     */
    private fun payPreselectedCard(cardInput: CardInputHost?) {
        when (cardInputState) {
            CardInput.State.CARD_NUMBER_VALID -> {
                cardInput?.clear()
            }
            CardInput.State.CARD_DETAILS_VALID -> {
                // Resets the published result to Idle before a new attempt.
                bindResultState.postValue(SdkState.Idle)
                if (select) {
                    val card = cardInput?.newCard ?: error("Valid state without correct payment option")
                    val data = SelectedMethod.fromNewCard(card)
                    // Ends the flow here with the selection. It throws if setCallbacks was never
                    // called.
                    showSelectedMethodCallback!!.invoke(data)
                    return
                }
                paymentApi.getCardBindingApi().bindNewCard(object : PaymentCallback<BoundCard, PaymentKitError> {
                        override fun onError(error: PaymentKitError) {
                            // postValue is used because the binding callback may not arrive on the
                            // main thread. Both outcomes clear selection, publish the result, and
                            // navigate after 1.5 s.
                            selectionState.postValue(SelectionState.EmptyState)
                            bindResultState.postValue(SdkState.Error(error))
                            scheduleNavigation()
                        }
                        override fun onSuccess(value: BoundCard) {
                            bindResultState.postValue(SdkState.CardBound(value))
                            selectionState.postValue(SelectionState.EmptyState)
                            scheduleNavigation()
                        }
                    })
            }
            else -> error("Illegal card input state")
        }
    }

    /**
     * Falls back to toString when the exception has no message.
     */
    private fun reportBindError(exception: Exception) {
        eventReporter.report(
            PaymentAnalyticsProvider.factory.events.errorOccurred(
                exception.message ?: exception.toString()
            )
        )
    }

    private suspend fun emitDiv(
        divData: DivData,
        isPayment: Boolean,
        showBackButton: Boolean,
        showSaveCheckbox: Boolean,
        isLightTheme: Boolean
    ) {

        // Hides loading before the emit, which can wait for buffer space.
        loadingState.postValue(false)
        // Div variables are strings. For example, showBackButton false gives "invisible", and
        // showSaveCheckbox false gives "gone". The button, error, animation and checkbox values
        // always start in the same fixed states.
        val variables = listOf(
            "isLightTheme" to isLightTheme.toString(),
            "card_input_screen_is_payment" to isPayment.toString(),
            "card_input_screen_button_state" to "number",
            "card_input_screen_error_state" to "none",
            "card_input_screen_anim_div_state" to "gone",
            "card_input_screen_checkbox_value" to "true",
            "card_input_screen_pay_button_text" to "Pay 100p",
            "card_input_screen_back_button_div_state" to
                    if (showBackButton) "visible" else "invisible",
            "card_input_screen_checkbox_state" to
                    if (showSaveCheckbox) "visible" else "gone"
        )
        _divDataFlow.emit(DivState(divData, variables))
    }

    /**
     * Lets PaymentMediator poll. Each request pays with PaymentMethod.NewCard, passes null as the
     * second argument, and forwards the completion unchanged.
     */
    class PaymentPollingCallback(
        private val payment: PaymentFacade.PaymentProcess
    ) : PaymentPollingRequester {
        override fun requestPolling(
            completion: PaymentCallback<PaymentPollingResult, PaymentKitError>,
        ) {

            payment.payWithMethod(PaymentMethod.NewCard, null, completion)
        }
    }

    companion object
}
