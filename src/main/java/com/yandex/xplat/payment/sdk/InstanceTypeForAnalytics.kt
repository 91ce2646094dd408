/*
 * Analytics instance types whose toString gives the lowercase value, for example CORE prints
 * "core".
 */
package com.yandex.xplat.payment.sdk

enum class InstanceTypeForAnalytics(private val value: String) {
    SDK_DIALOG("sdk_dialog"),
    CORE("core");

    override fun toString(): String {
        return value
    }
}
