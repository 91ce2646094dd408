/*
 * Names the challenge methods; toString gives "sms" or "push", not the constant's name.
 */
package com.yandex.xplat.payment.sdk

enum class ChallengeMethod(private val value: String) {
    smsChallenge("sms"), pushChallenge("push");

    override fun toString(): String = value
}
