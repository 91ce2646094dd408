/*
 * Declares how a payment's outcome is polled after a check response.
 */
package unnamed

import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.payment.sdk.CheckPaymentResponse
import com.yandex.xplat.payment.sdk.PaymentPollingResult

interface PaymentPollingApi {
    /**
     * The response may be null.
     */
    fun awaitPaymentResult(
        checkPaymentResponse: CheckPaymentResponse?,
    ): Promise<PaymentPollingResult>

    /**
     * Exposes the same polling as separate steps instead of one awaited result.
     */
    fun createPollingSteps(
        checkPaymentResponse: CheckPaymentResponse?,
    ): FileResult<PollingStep>
}
