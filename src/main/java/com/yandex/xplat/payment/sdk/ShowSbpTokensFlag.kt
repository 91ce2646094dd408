/*
 * Passed into RawPaymentMethodsRequest. toString gives "sbpTokensEnabled" or "sbpTokensDisabled"
 * instead of the constant name.
 */
package com.yandex.xplat.payment.sdk

enum class ShowSbpTokensFlag(private val value: String) {
    enabled("sbpTokensEnabled"),
    disabled("sbpTokensDisabled");

    override fun toString(): String {
        return value
    }
}
