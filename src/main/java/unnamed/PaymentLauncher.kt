/*
 * Declares one operation that pays with a chosen payment method and reports the outcome through a
 * completion callback instead of a return value.
 */
package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod

interface PaymentLauncher {
    /**
     * Производит оплату с помощью выбранного метода
     */
    fun payWithMethod(
        paymentMethod: PaymentMethod,
        cvnProvider: Function1<PaymentFacade, Unit>,
        userEmail: String?,
        completion: PaymentCallback<PaymentResult, PaymentKitError>
    )
}
