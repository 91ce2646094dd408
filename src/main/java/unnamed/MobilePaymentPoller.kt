/*
 * Declares how a mobile payment check response is turned into polling steps, or into a promise
 * that completes with the payment polling result.
 */
package unnamed

import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.payment.sdk.CheckMobilePaymentResponse
import com.yandex.xplat.payment.sdk.PaymentPollingResult

public interface MobilePaymentPoller {
    public fun createPollingSteps(response: CheckMobilePaymentResponse): FileResult<PollingStep>

    public fun createPaymentPolling(response: CheckMobilePaymentResponse): Promise<PaymentPollingResult>
}
