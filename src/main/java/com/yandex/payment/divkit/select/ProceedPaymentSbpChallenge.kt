/*
 * Passes the SBP challenge details and the SBP token to the select screen together, as one
 * SbpChallenge event on screenEvents.
 */
package com.yandex.payment.divkit.select

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.SbpChallengeInfo

internal suspend fun proceedPaymentSbpChallenge(viewModel: DKSelectViewModel, challengeInfo: SbpChallengeInfo, token: PaymentMethod.SbpToken) {
    viewModel.screenEvents.emit(SelectScreenEvents.SbpChallenge(challengeInfo, token))
}
