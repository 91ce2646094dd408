/*
 * Starts payment polling; completion is typed for a polling result or PaymentKitError.
 */
package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult

internal interface PaymentPollingRequester {

    /**
     * Start polling sequence
     */
    fun requestPolling(completion: PaymentCallback<PaymentPollingResult, PaymentKitError>)
}
