/*
 * Contract for sending or resending a code to an optional email address. Results arrive by
 * callback, and clear() is also provided.
 */
package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError

public interface PaymentEmailAuth {

    public fun sendCode(
        userEmail: String?,
        completion: PaymentCallback<PaymentResult, PaymentKitError>,
    )

    public fun resendCode(
        userEmail: String?,
        completion: PaymentCallback<PaymentResult, PaymentKitError>,
    )

    public fun clear()
}
