package com.yandex.xplat.payment.sdk

/** A card form field checked by the validation rules. */
abstract class PaymentField

/** What a validation rule finds wrong with a field. */
class FieldError2 private constructor(val reason: String) {
    companion object {
        fun invalid(): FieldError2 = FieldError2("invalid")
        fun empty(): FieldError2 = FieldError2("empty")
    }

    override fun toString(): String = reason
}
