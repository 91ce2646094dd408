package unnamed

import com.yandex.xplat.common.resolve
import com.yandex.xplat.payment.sdk.AvailableMethods

/** Cash is offered as the host enables it. */
class CashPaymentsDecorator(private val enableCashPayments: Boolean) : PaymentMethodsDecorator {
    override fun decorate(methods: AvailableMethods): Promise<AvailableMethods> =
        resolve(methods.toBuilder().setCashAvailable(enableCashPayments).build())
}
