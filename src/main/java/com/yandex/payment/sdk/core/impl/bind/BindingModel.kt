/*
 * Runs card binding, verification and unbinding through an injected binding API and reports every
 * outcome to a caller-supplied PaymentCallback on the main thread via runOnMain. Each request's
 * success handler wraps the returned card id and rrn in BindResult.Bound, and its error handler
 * converts the error with PaymentKitError.fromYSError. For flows that can need a 3DS challenge, a
 * private callback adapter also feeds Redirect and Done into the same completion, so one
 * completion may receive several onSuccess calls for a single request. reset disposes the shared
 * service.
 */
package com.yandex.payment.sdk.core.impl.bind

import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.runOnMain
import com.yandex.payment.sdk.core.utils.toSafeString
import com.yandex.xplat.payment.sdk.BindingService
import com.yandex.xplat.payment.sdk.Challenge3ds
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.PaymentChallengeInfo
import unnamed.BindResult
import unnamed.BindingApi
import unnamed.BindingCallback
import unnamed.CardRequestFactory
import unnamed.ChallengeInfo
import unnamed.PaymentCallback
import unnamed.RedirectUrl
import unnamed.VerificationCallbacks

internal class BindingModel(private val bindingService: BindingApi) {

    fun bind(card: NewCard, completion: PaymentCallback<BindResult, PaymentKitError>) {
        bindingService.bind(card)
            .map {
                runOnMain {
                    val boundCard = BoundCard(it.cardId, it.rrn)
                    completion.onSuccess(BindResult.Bound(boundCard))
                }
            }
            .done {
                runOnMain {
                    completion.onError(PaymentKitError.fromYSError(it))
                }
            }
    }

    /**
     * Requires the injected BindingApi to be a BindingService; otherwise the cast throws
     * ClassCastException synchronously and the completion is never called. Challenge events arrive
     * through MobileChallengeCallbackBridge, alongside the final Bound or error.
     */
    fun bindCardPsp(card: NewCard, holderName: String?, pos: String?, completion: PaymentCallback<BindResult, PaymentKitError>) {
        (bindingService as BindingService).verifyNewCardBinding(CardRequestFactory.create(card, holderName), pos, MobileChallengeCallbackBridge(completion))
            .map {
                runOnMain {
                    val boundCard = BoundCard(it.cardId, it.rrn)
                    completion.onSuccess(BindResult.Bound(boundCard))
                }
            }
            .done {
                runOnMain {
                    completion.onError(PaymentKitError.fromYSError(it))
                }
            }
    }

    /**
     * Unlike bind, passes Callback so 3DS redirects and their dismissal reach the caller in
     * addition to the final Bound or error.
     */
    fun bindV2(card: NewCard, completion: PaymentCallback<BindResult, PaymentKitError>) {
        bindingService.bindNewCard(card, Callback(completion))
            .map {
                runOnMain {
                    val boundCard = BoundCard(it.cardId, it.rrn)
                    completion.onSuccess(BindResult.Bound(boundCard))
                }
            }
            .done {
                runOnMain {
                    completion.onError(PaymentKitError.fromYSError(it))
                }
            }
    }

    private class MobileChallengeCallbackBridge(
        private val completion: PaymentCallback<BindResult, PaymentKitError>
    ) : VerificationCallbacks {
        /**
         * The challenge type is ignored, so any hidden challenge is reported as Done.
         */
        override fun hideChallenge(challengeType: String) {
            runOnMain {
                completion.onSuccess(BindResult.Done)
            }
        }

        override fun showChallenge(challenge: ChallengeInfo) {
            runOnMain {
                // Only a Challenge3ds carries a URL; any other challenge type hands null to
                // toSafeString.
                completion.onSuccess(BindResult.Redirect((challenge as? Challenge3ds)?.redirectUrl.toSafeString()))
            }
        }
    }

    private class Callback(private val completion: PaymentCallback<BindResult, PaymentKitError>) : BindingCallback {

        /**
         * Challenge details are dropped here; only show3ds and hide3ds reach the caller.
         */
        override fun onChallengeInfo(challengeInfo: PaymentChallengeInfo) {
        }

        override fun show3ds(uri: RedirectUrl) {
            runOnMain {
                completion.onSuccess(BindResult.Redirect(uri.uriString))
            }
        }

        override fun hide3ds() {
            runOnMain {
                completion.onSuccess(BindResult.Done)
            }
        }
    }

    fun reset() {
        // Disposes the single service that every method of this model calls.
        bindingService.dispose()
    }

    fun unbind(cardId: String, completion: PaymentCallback<Unit, PaymentKitError>) {
        bindingService.unbind(cardId)
            .map {
                runOnMain {
                    completion.onSuccess(it)
                }
            }
            .done {
                runOnMain {
                    completion.onError(PaymentKitError.fromYSError(it))
                }
            }
    }

    /**
     * Reuses Callback, so verifying an already bound card reports redirects and Done to the
     * completion the same way bindV2 does.
     */
    fun verifyCard(cardId: String, completion: PaymentCallback<BindResult, PaymentKitError>) {
        bindingService.verifyCard(cardId, Callback(completion))
            .map {
                runOnMain {
                    val boundCard = BoundCard(it.cardId, it.rrn)
                    completion.onSuccess(BindResult.Bound(boundCard))
                }
            }
            .done {
                runOnMain {
                    completion.onError(PaymentKitError.fromYSError(it))
                }
            }
    }
}
