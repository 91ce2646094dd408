package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.model.PaymentCoordinator
import com.yandex.payment.sdk.model.a

class PaymentCoordinatorAdapter(private val coordinator: PaymentCoordinator) : PayBySbpTokenUseCase {
    override fun startPayment(params: SbpTokenPaymentParams) {
        coordinator.n(
            params.sbpToken,
            params.orderId,
            createCallback(params)
        )
    }

    private fun createCallback(params: SbpTokenPaymentParams): PaymentCallback<a, PaymentKitError> {
        return object : PaymentCallback<a, PaymentKitError> {
            override fun onSuccess(value: a) {
                // Once the payment is cancelled, later results are dropped and no callback on
                // params runs.
                if (params.isCancelled) return

                when (value) {
                    is a.c -> {
                        params.onShowChallenge(value.a())
                    }
                    is a.d -> {
                        params.onShow3ds(value.a())
                    }
                    is a.a -> {
                        params.onChallengeHidden()
                    }
                    is a.b -> {
                        // Only WAIT_FOR_PROCESSING maps to waitForProcessingCode. Every other
                        // polling result falls back to defaultCode.
                        val code = when (value.a()) {
                            PaymentPollingResult.WAIT_FOR_PROCESSING -> {
                                ConfigHolder.instance.config.waitForProcessingCode
                            }
                             else -> {
                                 ConfigHolder.instance.config.defaultCode
                             }
                        }
                        params.onPollingDone(code)
                    }
                    // This case is ignored and produces no callback.
                    a.e -> Unit
                }
            }

            override fun onError(error: PaymentKitError) {
                // Errors are dropped after cancellation, in the same way as successes.
                if (params.isCancelled) return
                params.onError(error)
            }
        }
    }

}
