/*
 * Maps verification events to ChallengeResult values on a single completion, each posted through
 * CallbackDispatcher.dispatch. A 3-D Secure challenge becomes Show3ds with its redirect URL.
 * Random-amount and SMS challenges become ShowChallenge with info mapped by ModelMapper, and a CVV
 * challenge becomes CvvChallenge.
 */
package com.yandex.payment.sdk.model

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.xplat.payment.sdk.Challenge3ds
import com.yandex.xplat.payment.sdk.ChallengeCvv
import com.yandex.xplat.payment.sdk.ChallengeRandomAmt
import com.yandex.xplat.payment.sdk.ChallengeSms
import unnamed.CallbackDispatcher
import unnamed.ChallengeInfo
import unnamed.ModelMapper
import unnamed.PaymentCallback
import unnamed.VerificationCallbacks

internal class MobileChallengeCallbackImpl(
    private val completion: PaymentCallback<ChallengeResult, PaymentKitError>
) : VerificationCallbacks {
    override fun hideChallenge(challengeType: String) {
        CallbackDispatcher.dispatch {
            // Only hiding a challenge whose type is exactly "3ds" is reported, as ChallengeHidden;
            // any other type string produces no callback at all.
            if (challengeType == "3ds") {
                completion.onSuccess(ChallengeResult.ChallengeHidden)
            }
        }
    }

    override fun showChallenge(challenge: ChallengeInfo) {
        CallbackDispatcher.dispatch {
            // The when has no else branch, so a challenge of any other type reaches no completion
            // call.
            when (challenge) {
                is Challenge3ds -> {
                    completion.onSuccess(ChallengeResult.Show3ds(challenge.redirectUrl))
                }
                is ChallengeRandomAmt -> {
                    completion.onSuccess(
                        ChallengeResult.ShowChallenge(
                            ModelMapper.toRandomAmtChallengeInfo(challenge)
                        )
                    )
                }
                is ChallengeSms -> {
                    completion.onSuccess(
                        ChallengeResult.ShowChallenge(
                            ModelMapper.toSmsChallengeInfo(challenge)
                        )
                    )
                }
                is ChallengeCvv -> completion.onSuccess(ChallengeResult.CvvChallenge)
            }
        }
    }
}
