/*
 * Runs the added validators in insertion order and returns the first non-null FieldError, or null
 * when all pass or none were added; addValidator returns this for chaining.
 */
package unnamed

open class ValidatorChain<T : com.yandex.xplat.payment.sdk.PaymentField>: PaymentFieldModel<T>() {
    private var validators: MutableList<PaymentFieldModel<T>> = mutableListOf()

    override fun toPaymentItem(field: T): com.yandex.xplat.payment.sdk.FieldError? {
        for (validator in validators) {
            val paymentItem = validator.toPaymentItem(field);
            if (paymentItem != null) {
                return paymentItem
            }
        }
        return null
    }

    open fun addValidator(validator: PaymentFieldModel<T>): ValidatorChain<T> {
        this.validators.add(validator)
        return this
    }
}
