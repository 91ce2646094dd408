/*
 * Runs a CVV confirmation screen whose layout is a fetched div JSON. init stores the screen
 * arguments and text provider, loads the layout, and watches a URI flow; a URI containing
 * "apply_cvv" submits the CVV. Submitting starts a challenge or pays with the card through the
 * coordinator, depending on the arguments variant. Both paths use the CVV input last passed to
 * setCvvReady. Outcomes go out as screen state or a one-off result action.
 */
package com.yandex.payment.divkit.cvv_confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.xplat.payment.sdk.A
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ButtonState
import unnamed.CardInfo
import unnamed.CvvConfirmAction
import unnamed.CvvInput
import unnamed.CvvTextProvider
import unnamed.DivLoaded
import unnamed.DivLoading
import unnamed.DivPayload
import unnamed.FetchCvvConfirmUseCase
import unnamed.MutableLiveEvent
import unnamed.PaymentCallback
import unnamed.PaymentCoordinator
import unnamed.PaymentFacade
import unnamed.PaymentResult
import unnamed.R
import unnamed.SdkMappers
import unnamed.StringResolver
import unnamed.UriFlowSource

class CvvConfirmViewModel(
    private val fetchCvvConfirmUseCase: FetchCvvConfirmUseCase,
    private val coordinator: PaymentCoordinator,
    private val paymentApi: PaymentFacade,
    private val actionFlowReceiver: UriFlowSource,
    private val resourceProvider: StringResolver,
) : ViewModel() {

    /**
     * Set only by init, so any use before init throws UninitializedPropertyAccessException.
     */
    private lateinit var arguments: CvvScreenArguments
    private lateinit var textProvider: CvvTextProvider
    /**
     * Null until setCvvReady runs or after clearCvvInput; while null, the safe calls on it do
     * nothing.
     */
    private var cvvInput: CvvInput? = null

    private val stateData = MutableLiveEvent<CvvConfirmState>()
    private val buttonStateData = MutableLiveEvent<ButtonState>()
    val state: LiveData<CvvConfirmState> = stateData
    val buttonState: LiveData<ButtonState> = buttonStateData
    private val resultData = MutableLiveEvent<CvvConfirmAction>()
    val result: LiveData<CvvConfirmAction> = resultData

    /**
     * When f() returns non-null the unknown-system string is used, otherwise i() is mapped via
     * SdkMappers; the last four characters of a() complete the CardInfo.
     */
    private fun buildCardInfo(card: PaymentMethod.Card): CardInfo {
        val system = card.f()?.let { resourceProvider.getString(R.string.paymentsdk_unknown_card_system) }
            ?: SdkMappers.toCardSystemName(card.i())
        return CardInfo(system, card.a().takeLast(4))
    }

    private fun payWithCard(card: PaymentMethod.Card) {
        // The lambda hands paymentApi to the current CVV input and submits it; it reads cvvInput
        // when it runs, not when payWithCard is called.
        coordinator.payWithMethod(card, {
            cvvInput?.setPaymentApi(paymentApi)
            cvvInput?.submit()
        }, null, object : PaymentCallback<PaymentResult, PaymentKitError> {
            override fun onError(error: PaymentKitError) {
                // Only the network kind gets its own title; every kind shares one subtitle.
                val (titleRes, subtitleRes) = when (error.a()) {
                    PaymentKitError.Kind.network ->
                        R.string.paymentsdk_network_error_title to R.string.paymentsdk_error_subtitle
                    else ->
                        R.string.paymentsdk_error_title to R.string.paymentsdk_error_subtitle
                }
                stateData.postValue(CvvConfirmState.Error(titleRes, subtitleRes))
            }

            override fun onSuccess(value: PaymentResult) {
                when (value) {
                    is PaymentResult.Polling -> {
                        // WAIT_FOR_PROCESSING shows the long-waiting subtitle; any other polling
                        // result shows the default message.
                        val messageRes = when (value.pollingResult) {
                            PaymentPollingResult.WAIT_FOR_PROCESSING -> textProvider.longWaitingSubtitleRes
                            else -> textProvider.defaultMessageRes
                        }
                        stateData.postValue(CvvConfirmState.SuccessPay(messageRes))
                    }
                    is PaymentResult.Finished -> resultData.postValue(CvvConfirmAction.Payload(value.payload))
                    is PaymentResult.Cancelled -> resultData.postValue(CvvConfirmAction.Dismiss)
                    is PaymentResult.SbpRedirect -> throw IllegalStateException("Sbp has its own fragment")
                    is PaymentResult.InProgress, is PaymentResult.Other -> Unit
                }
            }
        })
    }

    private fun loadDivJson() {
        viewModelScope.launch {
            stateData.setValue(DivLoading)
            // Copying the lateinit property into a local val lets when smart-cast it to each
            // subtype.
            val cardInfo = when (val arguments = arguments) {
                is CvvScreenArguments.Challenge -> CardInfo(arguments.cardSystem, arguments.lastDigits)
                is CvvScreenArguments.ForceCvv -> buildCardInfo(arguments.card)
            }
            val divJson = fetchCvvConfirmUseCase.fetch(cardInfo)
            // Only showing the layout is guarded: a JSONException from a missing "templates" or
            // "card" key, or any other throw, swaps in the fallback layout for the same card.
            try {
                showDivJson(divJson)
                A.a.c().g1(DivCardForAnalytics.CVV).i().f()
            } catch (e: Throwable) {
                // The fetched layout could not be shown, fall back to the alternative one
                showDivJson(fetchCvvConfirmUseCase.fetchFallback(cardInfo))
                A.a.c().g1(DivCardForAnalytics.CVV).b(e.message).f()
            }
        }
    }

    private fun submitCvv() {
        // Loading is set for both variants; in the ForceCvv path the payment callback later
        // replaces it.
        stateData.setValue(CvvConfirmState.Loading)
        when (val arguments = arguments) {
            is CvvScreenArguments.Challenge -> startChallenge()
            is CvvScreenArguments.ForceCvv -> payWithCard(arguments.card)
        }
    }

    private fun startChallenge() {
        cvvInput?.setPaymentApi(paymentApi)
        cvvInput?.showChallenge()
    }

    private fun showDivJson(divJson: JSONObject) {
        val templates = divJson.getJSONObject("templates")
        val card = divJson.getJSONObject("card")
        stateData.setValue(DivLoaded(DivPayload(templates, card)))
    }

    fun clearCvvInput() {
        cvvInput = null
    }

    fun init(arguments: CvvScreenArguments, textProvider: CvvTextProvider) {
        this.arguments = arguments
        this.textProvider = textProvider
        loadDivJson()
        // Every URI whose text contains "apply_cvv" triggers a submission and other URIs are
        // ignored; the collector runs until viewModelScope is cancelled.
        viewModelScope.launch {
            actionFlowReceiver.flow.collect { uri ->
                if (uri.toString().contains("apply_cvv")) {
                    submitCvv()
                }
            }
        }
    }

    fun reset() {
        stateData.setValue(CvvConfirmState.Idle)
    }

    /**
     * The input is stored whatever isReady is; readiness only picks Confirmation or Rejected for
     * the button.
     */
    fun setCvvReady(isReady: Boolean, cvvInput: CvvInput) {
        this.cvvInput = cvvInput
        if (isReady) {
            buttonStateData.postValue(ButtonState.Confirmation())
            A.a.c().r0().f()
        } else {
            buttonStateData.postValue(ButtonState.Rejected(null))
            A.a.c().q0().f()
        }
    }
}
