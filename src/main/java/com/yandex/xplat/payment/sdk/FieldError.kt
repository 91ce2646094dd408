package com.yandex.xplat.payment.sdk

/** A card form field checked by the validation rules. */
abstract class PaymentField

/** What a validation rule finds wrong with a field. */
class FieldError private constructor(val reason: String) {
    companion object {
        fun invalid(): FieldError = FieldError("invalid")
        fun empty(): FieldError = FieldError("empty")
    }

    override fun toString(): String = reason
}
