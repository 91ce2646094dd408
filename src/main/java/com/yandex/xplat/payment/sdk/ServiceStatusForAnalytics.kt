/*
 * The outcome status reported to analytics. toString yields the lowercase string stored with each
 * constant rather than relying on the enum name.
 */
package com.yandex.xplat.payment.sdk

enum class ServiceStatusForAnalytics(private val value: String) {
    success("success"),
    failed("failed"),
    canceled("canceled"),
    dismissed("dismissed");

    override fun toString(): String {
        return value
    }
}
