/*
 * Requires a length-checked field to have exactly the length that CardValidationRules gives for a
 * payment system, with noCvvMirEnabled passed through to that lookup. Any other length is invalid.
 */
package com.yandex.xplat.payment.sdk

import unnamed.LengthCheckedField
import unnamed.PaymentFieldModel

internal open class FieldLengthRule (
    private val length: Int
): PaymentFieldModel<LengthCheckedField>() {
    companion object {
        fun create(paymentSystem: CardPaymentSystem, noCvvMirEnabled: Boolean = false): FieldLengthRule {
            val rule = CardValidationRules.forPaymentSystem(paymentSystem, noCvvMirEnabled)
            return FieldLengthRule(rule.length)
        }
    }

    override fun toPaymentItem(field: LengthCheckedField): FieldError? {
        if (field.value.length != length) {
            return FieldError.invalid()
        }

        return null;
    }
}
