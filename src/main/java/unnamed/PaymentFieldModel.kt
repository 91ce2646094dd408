/*
 * Maps a payment field to an optional field error and starts a validator chain containing this
 * model.
 */
package unnamed

import com.yandex.xplat.payment.sdk.PaymentField
import com.yandex.xplat.payment.sdk.FieldError

abstract class PaymentFieldModel<T : PaymentField>(

) {
    abstract fun toPaymentItem(field: T): FieldError?

    open fun createBuilder(): ValidatorChain<T> {
        return ValidatorChain<T>().addValidator(this)
    }
}
