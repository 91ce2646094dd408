/*
 * Tells how a bank app is opened; toString gives "domain_link" or "deep_link".
 */
package com.yandex.xplat.payment.sdk

enum class BankOpenKindForAnalytics(private val value: String) {
    DOMAIN_LINK("domain_link"),
    DEEP_LINK("deep_link");

    override fun toString(): String {
        return value
    }
}
