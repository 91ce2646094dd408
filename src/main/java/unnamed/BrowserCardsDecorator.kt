package unnamed

import com.yandex.xplat.common.resolve
import com.yandex.xplat.payment.sdk.AvailableMethods
import com.yandex.xplat.payment.sdk.PaymentMethod

/** Adds the cards the host's browser keeps after the backend's methods. */
class BrowserCardsDecorator(private val browserCards: List<PaymentMethod>) : PaymentMethodsDecorator {
    override fun decorate(methods: AvailableMethods): Promise<AvailableMethods> =
        resolve(methods.toBuilder().setPaymentMethods(methods.paymentMethods + browserCards).build())
}
