package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.SbpChallengeInfo

/**
 * Pays with a bound SBP token (written from its implementer PaymentCoordinatorAdapter and the select
 * screen's factory, which hands one to SelectMethodViewModel).
 */
interface PayBySbpTokenUseCase {
    fun startPayment(params: SbpTokenPaymentParams)
}

/**
 * One payment by SBP token: the token, the order it pays, and where its steps go. Once [isCancelled]
 * is set, later results are dropped.
 */
class SbpTokenPaymentParams(
    val sbpToken: String,
    val orderId: String?,
    val onShowChallenge: (SbpChallengeInfo) -> Unit,
    val onShow3ds: (String) -> Unit,
    val onChallengeHidden: () -> Unit,
    /** The text (string resource) the polling's end shows. */
    val onPollingDone: (Int) -> Unit,
    val onError: (PaymentKitError) -> Unit,
) {
    @Volatile
    var isCancelled: Boolean = false
}
