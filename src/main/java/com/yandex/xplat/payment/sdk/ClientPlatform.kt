/*
 * Client platforms whose toString returns each constant's lowercase string value.
 */
package com.yandex.xplat.payment.sdk

enum class ClientPlatform(private val value: String) {
    android("android"),
    ios("ios");

    override  fun toString() = value
}
