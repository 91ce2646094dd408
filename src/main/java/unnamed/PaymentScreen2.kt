package unnamed

/**
 * Actions the payment screen forwards. UI state arrives through paymentUiState.
 */
internal interface PaymentScreen {
    val paymentUiState: MutableLiveEvent<com.yandex.payment.sdk.ui.b>

    fun onBack()

    fun onClose()

    fun onPayClick()

    fun onPaymentStarted()

    fun onRetry()
}
