/*
 * Accepts a card number field only when LuhnValidator reports its value valid, and otherwise
 * returns an invalid field error.
 */
package com.yandex.xplat.payment.sdk

import unnamed.LuhnValidator
import unnamed.NumberField
import unnamed.PaymentFieldModel

internal open class LuhnCheckRule: PaymentFieldModel<NumberField>() {
    override fun toPaymentItem(field: NumberField): FieldError? {
        if (LuhnValidator.isValid(field.value)) {
            return null
        }

        return FieldError.invalid();
    }
}
