/*
 * A serializable pair of a purchase token and an order id, compared by value.
 */
package ru.yandex.yx_payment.model.dto

import java.io.Serializable

class YxPaymentKitContinuePayment : Serializable {

    var trustPurchaseToken: String? = null
        private set

    var orderId: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YxPaymentKitContinuePayment) return false

        if (trustPurchaseToken != other.trustPurchaseToken) return false
        if (orderId != other.orderId) return false

        return true
    }

    override fun hashCode(): Int {
        // Precondition: both fields must be non-null here, because !! throws NullPointerException
        // otherwise. equals has no such requirement.
        var result = trustPurchaseToken!!.hashCode()
        result = 31 * result + orderId!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "YxPaymentKitContinuePayment(trustPurchaseToken=$trustPurchaseToken, orderId=$orderId)"
    }


}
