/*
 * Exposes an optional payment request synchronizer, which may be null.
 */
package unnamed

import com.yandex.xplat.payment.sdk.PaymentRequestSynchronizer

internal interface PaymentRequestSynchronizerProvider {
    val synchronizer: PaymentRequestSynchronizer?
}
