package com.yandex.payment.divkit.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yango.driver.beta.R
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.YandexBankUtils
import com.yandex.xplat.eventus.common.EventusEvent
import com.yandex.payment.divkit.usecases.CheckTopUpUseCase
import com.yandex.payment.divkit.usecases.GetTopUpSumUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BankMoney
import unnamed.CoordinatorUseCase
import unnamed.FinishChallengeEvent
import unnamed.PayBySbpTokenUseCase
import unnamed.PaymentEventReporter
import unnamed.PaymentResult
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentSettings
import kotlinx.coroutines.flow.combine
import org.json.JSONObject
import unnamed.FetchSelectMethodUseCase
import unnamed.PaymentFacade
import unnamed.PaymentMethodsInfo
import unnamed.PaymentOptions
import unnamed.StringResolver

/**
 * The server-driven select screen's view model (PaymentUseCaseFactory's SelectMethodViewModel, built with the
 * use cases it hands in, of which its collectors read the first three): the state its collectors and reducer read and
 * write (screen events, the error shown, the bank balance, whether the payment is over).
 */
class DKSelectViewModel(
    val fetchSelectMethodUseCase: FetchSelectMethodUseCase,
    val eventReporter: PaymentEventReporter,
    val resourceProvider: StringResolver,
    payBySbpTokenUseCase: PayBySbpTokenUseCase,
    paymentApi: PaymentFacade,
    checkTopUpUseCase: CheckTopUpUseCase,
    getTopUpSumUseCase: GetTopUpSumUseCase,
    coordinatorUseCase: CoordinatorUseCase,
    finishChallengeFlow: Flow<FinishChallengeEvent>,
) : ViewModel() {

    /** The screen's analytics: each event goes to the SDK's reporter. */
    val analytics = SelectAnalytics(eventReporter)

    /** One-off events for the screen's host (dismiss, open a URL, show a message...). */
    val screenEvents = MutableSharedFlow<SelectScreenEvents>(extraBufferCapacity = 16)

    /** The screen's state; an error is shown over the layout. */
    val state = MutableStateFlow<ScreenState?>(null)

    /** The error the screen's init ended with. */
    val _errorState = MutableStateFlow<ScreenState?>(null)

    /** Errors the user can act on are shown as the screen's state. */
    val errorHandler = SelectErrorHandler { state.value = ScreenState.Error(PaymentKitError.fromError(it)) }

    /** The bank balance last applied (null: none known). */
    val bankBalance = MutableStateFlow<BankMoney?>(null)

    private var paymentFinished = false

    /** Set once the payment's status polling is over: later polling errors are not shown. */
    var isPollingStopped = false
        private set

    fun isPaymentFinished(): Boolean = paymentFinished

    fun applyBankBalance(balance: BankMoney?) {
        bankBalance.value = balance
    }

    /** Asks the bank again for the balance and applies what it answers (nothing when it has none). */
    fun reloadBank() {
        viewModelScope.launch {
            applyBankBalance(YandexBankUtils.getBalance()?.getOrNull())
        }
    }

    /** The layout's view of the options, while the screen shows one. */
    var divView: SelectDivView? = null

    /** Whether the bank's method is offered with promotion, and the label the bank's entry shows. */
    var isBankPromoted = false
    var bankLabel: String? = null

    val isYandexBankAvailable: Boolean
        get() = YandexBankUtils.isBankAvailable()

    /** The payment the screen selects for, once started. */
    var paymentProcess: PaymentFacade.PaymentProcess? = null
        private set

    /** The payment as it is set; the methods and settings the screen lists (the reducer's input). */
    val paymentFlow = MutableSharedFlow<PaymentFacade.PaymentProcess?>(replay = 1)
    val paymentMethodsFlow = MutableSharedFlow<PaymentMethodsInfo>(replay = 1)

    /** The details of each init reply, as JSON text (null: the reply had none); InitResponseHandler emits them. */
    val responseFlow = MutableSharedFlow<String?>(replay = 1)

    /** The layout the server (or the app) gave, the layout with the options it shows, and those options. */
    val divJson = MutableStateFlow<JSONObject?>(null)
    val divState = MutableStateFlow<Pair<JSONObject, PaymentOptions>?>(null)
    var currentOptions: PaymentOptions? = null
        private set

    /** The methods and settings a payment from the screen uses, and whether the list was just updated. */
    val paymentState = MutableStateFlow<PaymentMethodsInfo?>(null)
    var isMethodsUpdated = false
        private set

    fun setPayment(payment: PaymentFacade.PaymentProcess) {
        paymentProcess = payment
    }

    fun currentPayment(): PaymentFacade.PaymentProcess? = paymentProcess

    /** The screen was opened without a started payment: that is the init's error. */
    fun onPreloadedMissing() {
        _errorState.value = ScreenState.Error(PaymentKitError.illegalState("No payment to select a method for"))
    }

    /** The current payment's methods and settings go through the screen's list again. */
    suspend fun refreshPaymentDetails() {
        val payment = paymentProcess ?: return
        paymentMethodsFlow.emit(PaymentMethodsInfo(PaymentMethodHelpers.visibleMethods(payment.getPaymentMethods()), payment.getPaymentSettings()))
    }

    fun applyDivJson(card: JSONObject) {
        divJson.value = card
    }

    fun buildDivState(card: JSONObject, options: PaymentOptions) {
        divState.value = card to options
    }

    fun updatePaymentState(methods: List<PaymentMethod>, settings: PaymentSettings, updated: Boolean) {
        paymentState.value = PaymentMethodsInfo(methods, settings)
        isMethodsUpdated = updated
    }

    /** The options become the screen's current ones. */
    fun updateDivState(options: PaymentOptions): PaymentOptions {
        currentOptions = options
        return options
    }

    /**
     * Lists the payment's methods: each list with the bank's state goes through the reducer, the
     * options and the layout (PaymentMethodsMappingFlow, PaymentMethodsCollector).
     */
    fun start() {
        viewModelScope.launch {
            val reducer = PaymentMethodsReducer(this@DKSelectViewModel, this)
            val snapshots = paymentMethodsFlow.combine(YandexBankUtils.getBankStateFlow(viewModelScope)) { info, bank -> reducer.reduce(info, bank) }
            PaymentMethodsMappingFlow(snapshots, this@DKSelectViewModel).collect(PaymentMethodsCollector(this@DKSelectViewModel))
        }
    }

    /** A finished payment stops the polling and ends the screen. */
    suspend fun handlePaymentResult(result: PaymentResult) {
        if (result is PaymentResult.Finished) {
            paymentFinished = true
            isPollingStopped = true
            screenEvents.emit(SelectScreenEvents.Dismiss)
        }
    }
}

class SelectAnalytics(private val reporter: PaymentEventReporter) {
    fun log(event: EventusEvent) = reporter.report(event)
}

fun interface SelectErrorHandler {
    fun handleErrorResolvable(error: Exception)
}

sealed class ScreenState {
    class Error(val error: PaymentKitError) : ScreenState()
}

/** A step of the payment's status polling: a result, or the error polling ended with. */
sealed class PollState<out T> {
    class Data<out T>(val value: T) : PollState<T>()
    class Error(val value: PaymentKitError) : PollState<Nothing>()
}

/** What the bank reports while the select screen shows it. */
sealed class BankEvent {
    object Selected : BankEvent()
    object Disabled : BankEvent()
    object Cleared : BankEvent()
    object NotFound : BankEvent()
    object Unknown : BankEvent()
    sealed class Failure : BankEvent() {
        object Unsupported : Failure()
        object Retry : Failure()
    }
}

/** The message shown when the bank is not supported. */
object BankMessages {
    val TITLE = R.string.paymentsdk_bank_unsupported_title
    val DESCRIPTION = R.string.paymentsdk_bank_unsupported_description
}
