package com.yandex.payment.divkit.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yango.driver.beta.R
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.YandexBankUtils
import com.yandex.xplat.eventus.common.EventusEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BankMoney
import unnamed.EventReporter3
import unnamed.PaymentResult

/**
 * The server-driven select screen's view model: the state its collectors and reducer read and
 * write (screen events, the error shown, the bank balance, whether the payment is over).
 */
class DKSelectViewModel(
    val eventReporter: EventReporter3,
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

    /** A finished payment stops the polling and ends the screen. */
    suspend fun handlePaymentResult(result: PaymentResult) {
        if (result is PaymentResult.Finished) {
            paymentFinished = true
            isPollingStopped = true
            screenEvents.emit(SelectScreenEvents.Dismiss)
        }
    }
}

class SelectAnalytics(private val reporter: EventReporter3) {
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
