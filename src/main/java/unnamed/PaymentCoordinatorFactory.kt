/*
 * Holds a payment token and optional order info, so that a PaymentCoordinator can be built once
 * the payment facade, callbacks proxy and polling holder are at hand.
 */
package unnamed

import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.model.PaymentCoordinator

class PaymentCoordinatorFactory(
    val paymentToken: PaymentToken,
    private val orderInfo: OrderInfo?
) {

    fun createCoordinator(
        paymentApi: PaymentFacade,
        paymentCallbacksHolder: ThreeDsDelegateProxy,
        paymentPollingHolder: PaymentPollingHolder
    ): PaymentCoordinator =
        PaymentCoordinator(
            paymentToken,
            orderInfo,
            paymentApi,
            paymentCallbacksHolder,
            paymentPollingHolder
        )
}
