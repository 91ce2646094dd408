/*
 * Names bind-card API versions; toString returns the same text as the constant name.
 */
package com.yandex.xplat.payment.sdk

enum class BindCardApiVersionForAnalytics(private val value: String) {
    v1("v1"),
    v2("v2");

    override fun toString(): String {
        return value
    }
}
