/*
 * Lists the outcomes of a confirmation step: a challenge type to choose, a challenge to pass,
 * success, or an error.
 */
package com.yandex.payment.divkit.usecases

import com.yandex.payment.sdk.core.data.PaymentKitError
import unnamed.ChallengeInfo

internal sealed class ConfirmationState {
    class ChallengeTypeRequired(val challengeType: String) : ConfirmationState()
    class ChallengeRequired(val challenge: ChallengeInfo) : ConfirmationState()
    data object Success : ConfirmationState()
    class Error protected constructor() : ConfirmationState() {
        var error: PaymentKitError? = null
            private set
    }
}
