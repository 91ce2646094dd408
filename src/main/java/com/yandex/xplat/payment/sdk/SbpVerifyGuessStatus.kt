/*
 * A two-value status whose toString returns the lowercase string stored with each constant.
 */
package com.yandex.xplat.payment.sdk

enum class SbpVerifyGuessStatus(private val value: String) {
    correct("correct"),
    incorrect("incorrect");

    override fun toString(): String {
        return value
    }
}
