/*
 * Outcomes a challenge flow reports to its caller: a finished poll, a CVV request, a 3-D Secure
 * page to open or hide, or challenge details to show.
 */
package com.yandex.payment.sdk.model

import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.data.SbpChallengeInfo

sealed class ChallengeResult {

    data class PollingDone(val pollingResult: PaymentPollingResult) : ChallengeResult() {
        /**
         * Its toString label is NONE, not the class name.
         */
        override fun toString(): String = "NONE(pollingResult=$pollingResult)"
    }

    object CvvChallenge : ChallengeResult()

    data class Show3ds(val url: String) : ChallengeResult() {
        override fun toString(): String = "SHOW_3DS(url=$url)"
    }

    object ChallengeHidden : ChallengeResult()

    data class ShowChallenge(val challengeInfo: SbpChallengeInfo) : ChallengeResult() {
        override fun toString(): String = "SHOW_CHALLENGE(challengeInfo=$challengeInfo)"
    }
}
