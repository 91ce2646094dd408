/*
 * Classifies bank lists; toString gives the lowercase value, so INSTALLED yields "installed".
 */
package com.yandex.xplat.payment.sdk

enum class BankListType(private val value: String) {
    INSTALLED("installed"),
    OTHER("other"),
    UNKNOWN("unknown");

    override fun toString(): String {
        return value
    }
}
