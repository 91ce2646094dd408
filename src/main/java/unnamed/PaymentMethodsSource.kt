/*
 * Asynchronous supplier of payment methods, delivered through a completion callback.
 */
package unnamed

import com.yandex.payment.sdk.core.data.PaymentMethod

internal interface PaymentMethodsSource {
    fun fetchPaymentMethods(
        completion: Function1<List<PaymentMethod>, Unit>,
    )
}
