/*
 * Names payment acquirers; toString gives the lowercase value stored in analytics params.
 */
package com.yandex.xplat.payment.sdk

enum class Acquirer(private val value: String) {
    kassa("kassa"),
    tinkoff("tinkoff");

    override fun toString(): String {
        return value
    }
}
