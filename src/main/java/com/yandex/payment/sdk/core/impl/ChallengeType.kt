/*
 * Maps each of the two challenge kinds to a short lowercase name.
 */
package com.yandex.payment.sdk.core.impl

internal enum class ChallengeType(val challengeName: String) {
    CHALLENGE_3DS("3ds"),
    CHALLENGE_CVV("cvv")
}
