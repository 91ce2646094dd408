package unnamed

import com.yandex.xplat.payment.sdk.RawPaymentMethodsResponse

/**
 * Checks whether the specified payment method is among the enabled methods of the response.
 */
fun isMethodEnabled(response: RawPaymentMethodsResponse, method: String): Boolean {
    // This is an exact, case-sensitive match, and an empty method list gives false.
    for (paymentMethod in response.enabledPaymentMethods) {
        if (paymentMethod.method == method) {
            return true
        }
    }
    return false
}
