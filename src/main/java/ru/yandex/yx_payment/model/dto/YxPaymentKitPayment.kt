/*
 * An immutable, serializable description of one payment method: its type plus an optional id, card
 * system, bank name and account. All fields are private and set only through the constructor, and
 * instances compare by all five values.
 */
package ru.yandex.yx_payment.model.dto

import java.io.Serializable

class YxPaymentKitPayment(
    private val type: YxPaymentMethodType,
    private val id: String?,
    private val system: YxCardPaymentSystem?,
    private val bankName: YxCardBankName?,
    private val account: String?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YxPaymentKitPayment) return false

        if (type != other.type) return false
        if (id != other.id) return false
        if (system != other.system) return false
        if (bankName != other.bankName) return false
        if (account != other.account) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // The nullable fields hash to 0 when null. A payment with only a type therefore hashes to
        // type.hashCode() * 31^4, that is type.hashCode() * 923521.
        result = 31 * result + (id.hashCode())
        result = 31 * result + (system.hashCode())
        result = 31 * result + (bankName.hashCode())
        result = 31 * result + (account.hashCode())
        return result
    }

    override fun toString(): String {
        return "YxPaymentKitPayment(type=${type}, id=${id}, system=${system}, bankName=${bankName}, account=$account)"
    }
}
