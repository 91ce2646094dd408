/*
 * Drives the state of a payment screen. Each user action reports an event through the injected
 * reporter and then sets a new value on one MutableLiveEvent, which getPaymentUiState() exposes.
 * onContinueClicked chooses pay, retry or close based on the current value.
 */
package unnamed

import com.yandex.payment.sdk.core.utils.q
import com.yandex.payment.sdk.ui.b
import com.yandex.xplat.payment.sdk.PsdkScreen

internal abstract class PaymentScreenPresenter(
    private val eventReporter: PaymentEventReporter,
) : Navigation2(), PaymentScreenActions {

    override fun getPaymentUiState(): MutableLiveEvent<b> = screenState

    /**
     * Starts at b.b, the same value onRetry() sets again.
     */
    private val screenState = MutableLiveEvent<b>(b.b)

    /**
     * The event is reported before the state changes, so the report happens even if an observer
     * reacts to the new value at once.
     */
    override fun onBack() {
        eventReporter.report(com.yandex.xplat.payment.sdk.A.a
            .c().M1(PsdkScreen.LEGAL_AGREEMENT))
        getPaymentUiState().setValue(b.e)
    }

    /**
     * Unlike the other handlers, this one reports no event before changing state.
     */
    override fun onPayClick() {
        getPaymentUiState().setValue(b.c)
    }

    override fun onRetry() {
        eventReporter.report(com.yandex.xplat.payment.sdk.A.a.c().p())
        getPaymentUiState().setValue(b.b)
    }

    override fun onClose() {
        eventReporter.report(com.yandex.xplat.payment.sdk.A.a.c().x())
        getPaymentUiState().setValue(b.d)
    }

    override fun onPaymentStarted() {
        eventReporter.report(com.yandex.xplat.payment.sdk.A.a.c().y())
        getPaymentUiState().setValue(b.a)
    }

    /**
     * Branches are tried in order, so the pay check wins over the retry check when both hold; any
     * other case ends in onClose().
     */
    open fun onContinueClicked() {
        when {
            getPaymentUiState().getValue()?.b().q() -> onPayClick()
            getPaymentUiState().getValue()?.a().q() -> onRetry()
            else -> onClose()
        }
    }
}
