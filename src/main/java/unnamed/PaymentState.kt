/*
 * Payment screen state: nothing yet, loading, a chosen method, or an error with a fallback text
 * resource id.
 */
package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod

sealed class PaymentState() {
    object Empty : PaymentState()
    object Loading : PaymentState()
    class MethodSelected(val method: PaymentMethod) : PaymentState()
    class Error(val error: PaymentKitError, val defaultTextResId: Int) : PaymentState()
}
