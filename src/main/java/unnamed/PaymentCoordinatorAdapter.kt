/*
 * Implements SBP-token payment by handing the token and order id to the PaymentCoordinator. The
 * callback it passes routes each ChallengeResult to the matching hook on the same params object.
 * Results and errors that arrive after params.isCancelled is set are dropped, so no hook runs for
 * a cancelled payment.
 */
package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.model.PaymentCoordinator
import com.yandex.payment.sdk.model.ChallengeResult

class PaymentCoordinatorAdapter(private val coordinator: PaymentCoordinator) : PayBySbpTokenUseCase {
    override fun startPayment(params: SbpTokenPaymentParams) {
        coordinator.payWithSbpToken(
            params.sbpToken,
            params.orderId,
            createCallback(params)
        )
    }

    /**
     * Each payment gets a new callback that captures that payment's params, so the cancellation
     * flag checked and the hooks called belong to that payment alone.
     */
    private fun createCallback(params: SbpTokenPaymentParams): PaymentCallback<ChallengeResult, PaymentKitError> {
        return object : PaymentCallback<ChallengeResult, PaymentKitError> {
            override fun onSuccess(value: ChallengeResult) {
                if (params.isCancelled) return

                when (value) {
                    is ChallengeResult.ShowChallenge -> {
                        params.onShowChallenge(value.challengeInfo)
                    }
                    is ChallengeResult.Show3ds -> {
                        params.onShow3ds(value.url)
                    }
                    is ChallengeResult.ChallengeHidden -> {
                        params.onChallengeHidden()
                    }
                    is ChallengeResult.PollingDone -> {
                        // WAIT_FOR_PROCESSING selects the configured processing text resource;
                        // every other polling result selects the default text resource, and the
                        // chosen value is passed to onPollingDone.
                        val code = when (value.pollingResult) {
                            PaymentPollingResult.WAIT_FOR_PROCESSING -> {
                                PaymentScreenConfigHolder.config.processingTextRes
                            }
                             else -> {
                                 PaymentScreenConfigHolder.config.defaultTextRes
                             }
                        }
                        params.onPollingDone(code)
                    }
                    // A CvvChallenge result reaches no hook on params.
                    ChallengeResult.CvvChallenge -> Unit
                }
            }

            override fun onError(error: PaymentKitError) {
                if (params.isCancelled) return
                params.onError(error)
            }
        }
    }

}
