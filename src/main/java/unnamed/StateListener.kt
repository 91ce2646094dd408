package unnamed

import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult

/** The screen behind the card form: the state of the binding or payment it runs. */
interface StateListener {
    sealed class SdkState {
        object Idle : SdkState()
        object Loading : SdkState()
        class Error(val error: PaymentKitError) : SdkState()
        class CardBound(val card: BoundCard) : SdkState()
        class PollingFinished(val result: PaymentPollingResult) : SdkState()
    }

    fun onStateChanged(state: SdkState)
}
