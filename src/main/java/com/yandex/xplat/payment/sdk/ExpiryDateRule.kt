/*
 * Validates a month and year pair and returns an invalid field error, or null when the pair passes
 * every check.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.stringToInt
import unnamed.MonthYear
import unnamed.PaymentFieldModel

internal open class ExpiryDateRule: PaymentFieldModel<MonthYear>() {
    override fun toPaymentItem(field: MonthYear): FieldError? {
        // The year is expected as two digits, the month as 1..12
        if (field.year.length != 2) {
            return FieldError.invalid()
        }

        val year = stringToInt(field.year)
        // Years below 12 fail, so "11" is rejected and "25" passes.
        if (year == null || year < 12) {
            return FieldError.invalid()
        }

        // A month that cannot be parsed becomes 0, so it fails the range check below.
        val month = stringToInt(field.month) ?: 0
        if (month > 12 || month < 1) {
            return FieldError.invalid()
        }

        return null
    }
}
