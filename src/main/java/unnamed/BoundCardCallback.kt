/*
 * Single-method interface whose call passes a completion typed over BoundCard and PaymentKitError.
 */
package unnamed

import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.PaymentKitError

fun interface BoundCardCallback {
    fun onCardBound(completion: PaymentCallback<BoundCard, PaymentKitError>)
}
