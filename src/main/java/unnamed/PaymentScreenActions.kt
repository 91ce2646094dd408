/*
 * Exposes a payment screen's UI state event and its user action callbacks.
 */
package unnamed

interface PaymentScreenActions {
    val paymentUiState: MutableLiveEvent<com.yandex.payment.sdk.ui.CommonFactory>

    fun onBack()

    fun onClose()

    fun onPayClick()

    fun onPaymentStarted()

    fun onRetry()
}
