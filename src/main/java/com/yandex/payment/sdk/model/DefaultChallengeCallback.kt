/*
 * Turns binding callbacks into ChallengeResult values on a single completion. The three events are
 * hiding 3-D Secure, opening a 3-D Secure URL, and showing mapped challenge info. Each result is
 * posted through CallbackDispatcher.dispatch. Nothing here detaches the completion, so it can get
 * several onSuccess calls over one flow.
 */
package com.yandex.payment.sdk.model

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.xplat.payment.sdk.PaymentChallengeInfo
import unnamed.BindingCallback
import unnamed.CallbackDispatcher
import unnamed.ModelMapper
import unnamed.PaymentCallback
import unnamed.RedirectUrl

internal class DefaultChallengeCallback(
    private val completion: PaymentCallback<ChallengeResult, PaymentKitError>
) : BindingCallback {
    override fun hide3ds() {
        CallbackDispatcher.dispatch {
            completion.onSuccess(ChallengeResult.ChallengeHidden)
        }
    }

    override fun onChallengeInfo(challengeInfo: PaymentChallengeInfo) {
        CallbackDispatcher.dispatch {
            completion.onSuccess(
                ChallengeResult.ShowChallenge(ModelMapper.toSbpChallengeInfo(challengeInfo))
            )
        }
    }

    override fun show3ds(uri: RedirectUrl) {
        CallbackDispatcher.dispatch {
            // Only the URL string is kept from the redirect.
            completion.onSuccess(ChallengeResult.Show3ds(uri.uriString))
        }
    }
}
