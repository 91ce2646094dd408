/*
 * Maps a binding payment check response to the next polling step, wrapped in a FileResult.
 */
package unnamed

import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.payment.sdk.CheckBindingPaymentResponse

interface BindingPaymentPoller {

    fun pollBindingPayment(
        response: CheckBindingPaymentResponse
    ): FileResult<PollingStep>
}
