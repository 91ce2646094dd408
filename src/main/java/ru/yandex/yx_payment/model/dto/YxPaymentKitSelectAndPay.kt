/*
 * A serializable wrapper for an optional preferred payment id, compared by value. The id has a
 * private setter and no shown code assigns it.
 */
package ru.yandex.yx_payment.model.dto

import java.io.Serializable

class YxPaymentKitSelectAndPay : Serializable {

    var preferredPaymentId: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YxPaymentKitSelectAndPay) return false

        if (preferredPaymentId != other.preferredPaymentId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which fits equals treating two null ids as equal.
        return preferredPaymentId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "YxPaymentKitSelectAndPay(preferredPaymentId=$preferredPaymentId)"
    }
}
