package unnamed

import com.yandex.xplat.payment.sdk.PaymentField
import com.yandex.xplat.payment.sdk.PaymentItem

abstract class PaymentFieldModel<T : PaymentField>(

) {
    abstract fun toPaymentItem(field: T): PaymentItem

    open fun createBuilder(): ValidatorChain<T> {
        // The chain starts with this model as its first validator; subclasses may override this.
        return ValidatorChain<T>().addValidator(this)
    }
}
