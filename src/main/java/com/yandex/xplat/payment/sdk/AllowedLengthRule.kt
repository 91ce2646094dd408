/*
 * Checks a card number's length against the set of lengths that CardValidationRules allows for a
 * payment system, and returns an invalid field error when the length is not in that set.
 */
package com.yandex.xplat.payment.sdk

import unnamed.NumberField
import unnamed.PaymentFieldModel

internal open class AllowedLengthRule(
    private val lengths: List<Int>
): PaymentFieldModel<NumberField>() {
    companion object {
        fun create(paymentSystem: CardPaymentSystem): AllowedLengthRule {
            val rule = CardValidationRules.forPaymentSystem(paymentSystem)
            return AllowedLengthRule(rule.lengths)
        }
    }

    override fun toPaymentItem(field: NumberField): FieldError? {
        if (field.value.length !in lengths) {
            return FieldError.invalid()
        }

        return null;
    }
}
