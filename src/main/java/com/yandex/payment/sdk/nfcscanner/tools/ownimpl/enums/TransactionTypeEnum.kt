/*
 * Transaction types, each carrying a fixed integer key returned by getKey.
 */
package com.yandex.payment.sdk.nfcscanner.tools.ownimpl.enums

internal enum class TransactionTypeEnum(private val key: Int) {
    PURCHASE(0),
    CASH_ADVANCE(1),
    CASHBACK(9),
    REFUND(32);

    fun getKey(): Int = key
}
