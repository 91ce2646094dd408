package unnamed

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentSettings

/** A payment's methods and settings as the select screen gets them. */
class PaymentMethodsInfo(methods: List<PaymentMethod>, settings: PaymentSettings) {
    val paymentMethods: List<PaymentMethod> = methods
    val paymentSettings: PaymentSettings = settings
}
