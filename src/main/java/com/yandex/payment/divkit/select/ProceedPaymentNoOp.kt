/*
 * A shared zero-argument callback that does nothing when it is invoked.
 */
package com.yandex.payment.divkit.select

internal object ProceedPaymentNoOp : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
