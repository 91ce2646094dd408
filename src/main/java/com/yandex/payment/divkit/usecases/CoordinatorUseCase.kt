/*
 * Bridges the confirmation flow to the PaymentResult API. toChallengeListener turns challenge
 * callbacks into values sent on a ProducerScope channel. mapToOldVersion rewrites each
 * Outcome<ConfirmationState> on a flow into an Outcome<PaymentResult> and passes errors through as
 * Outcome.Error. CoordinatorUseCaseImpl uses the listener inside its callbackFlow and applies the
 * mapper to the resulting flow.
 */
package com.yandex.payment.divkit.usecases

import android.net.Uri
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.xplat.payment.sdk.Challenge3ds
import com.yandex.xplat.payment.sdk.ChallengeCvv
import com.yandex.xplat.payment.sdk.ChallengeRandomAmt
import com.yandex.xplat.payment.sdk.ChallengeSbp
import com.yandex.xplat.payment.sdk.ChallengeSms
import com.yandex.xplat.payment.sdk.ChallengeWeb
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.ChallengeInfo
import unnamed.Outcome
import unnamed.PaymentResult
import unnamed.VerificationCallbacks

/**
 * trySend does not suspend, so each callback returns at once. Its result is not checked, so a
 * value the channel refuses is not retried.
 */
internal fun ProducerScope<Outcome<ConfirmationState>>.toChallengeListener(): VerificationCallbacks =
    object : VerificationCallbacks {
        // Hiding a challenge is sent as ChallengeTypeRequired, which carries only the type string.
        override fun hideChallenge(challengeType: String) {
            trySend(Outcome.Value(ConfirmationState.ChallengeTypeRequired(challengeType)))
        }

        override fun showChallenge(challenge: ChallengeInfo) {
            trySend(Outcome.Value(ConfirmationState.ChallengeRequired(challenge)))
        }
    }

internal fun Flow<Outcome<ConfirmationState>>.mapToOldVersion(): Flow<Outcome<PaymentResult>> =
    map { state ->
        when (state) {
            is Outcome.Error -> Outcome.Error(state.error)
            is Outcome.Value -> {
                // This when has no else branch, so a new ConfirmationState subtype must get a
                // branch here before the code compiles.
                when (val value = state.value) {
                    is ConfirmationState.Error -> Outcome.Error(value.error)
                    is ConfirmationState.ChallengeTypeRequired -> Outcome.Value(
                        PaymentResult.ChallengeType(value.challengeType)
                    )
                    // This maps to the core data PaymentPollingResult.SUCCESS, which is a
                    // different type from the service polling enum that CoordinatorUseCaseImpl
                    // reads.
                    ConfirmationState.Success -> Outcome.Value(
                        PaymentResult.Polling(
                            PaymentPollingResult.SUCCESS
                        )
                    )
                    is ConfirmationState.ChallengeRequired -> {
                        val challenge = value.challenge
                        // Branches are tried in order. 3DS yields its redirect URL, and SBP parses
                        // formUrl into a Uri paired with qrcId. CVV, SMS, random-amount and web
                        // challenges are passed through whole.
                        val paymentResult = when {
                            challenge is Challenge3ds -> {
                                PaymentResult.Challenge3ds(challenge.redirectUrl)
                            }
                            challenge is ChallengeSbp -> {
                                PaymentResult.Sbp(
                                    Uri.parse(challenge.formUrl),
                                    challenge.qrcId
                                )
                            }
                            challenge is ChallengeCvv -> {
                                PaymentResult.Challenge(challenge)
                            }
                            challenge is ChallengeSms -> {
                                PaymentResult.Challenge(challenge)
                            }
                            challenge is ChallengeRandomAmt -> {
                                PaymentResult.Challenge(challenge)
                            }
                            challenge is ChallengeWeb -> {
                                PaymentResult.Challenge(challenge)
                            }
                            else -> PaymentResult.Polling(PaymentPollingResult.WAIT_FOR_PROCESSING)
                        }
                        // A challenge type not listed above arrives here as Polling with
                        // WAIT_FOR_PROCESSING rather than as an error.
                        Outcome.Value(paymentResult)
                    }
                }
            }
        }
    }
