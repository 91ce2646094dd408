/*
 * Binds and unbinds cards and SBP tokens by forwarding each request to a binding model or an SBP
 * service, then reporting results to a caller-supplied callback. The SBP calls chain map and done
 * on the returned result and post both success and error to the main thread. Binding a new card
 * takes two steps: bindNewCard stores the completion and asks the callbacks to show a form, then
 * onCardBound takes and clears that completion and chooses a binding path. Card binding results
 * pass through BindResultHandler, which completes the caller only on Bound or on error.
 */
package com.yandex.payment.sdk.core.impl.bind

import android.net.Uri
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.data.SbpChallengeResultInfo
import com.yandex.payment.sdk.core.utils.orFalse
import com.yandex.payment.sdk.core.utils.postToMain
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.xflags.FlagRegistry
import unnamed.BindCallbacks
import unnamed.BindResult
import unnamed.CodeResendInfo
import unnamed.UriSource
import unnamed.PaymentCallback
import unnamed.PaymentFacade
import unnamed.QrcRedirectListener
import unnamed.RedirectUrl
import unnamed.SbpApi
import unnamed.SbpRedirect
import unnamed.UnbindTracker
import unnamed.toChallengeMethod
import unnamed.toChallengeResult
import unnamed.toCodeResendInfo

/**
 * Implementation of the [PaymentFacade.CardBindingApi] interface.
 * [BindApiImpl] class implements methods of [PaymentFacade.CardBindingApi] class using
 * [BindingModel] and [SbpApi] to send requests and [BindCallbacks] to react for results.
 */
internal class BindApiImpl(
    private val bindingModel: BindingModel,
    private val sbpBindingService: SbpApi,
    private val callbacks: BindCallbacks
) : PaymentFacade.CardBindingApi {

    /**
     * Holds the completion from bindNewCard until onCardBound consumes it. While it is non-null, a
     * form is pending and any further bindNewCard call fails.
     */
    private var pendingCompletion: PaymentCallback<BoundCard, PaymentKitError>? = null
    /**
     * Selects bindV2 over bind in onCardBound when the PSP flag is off.
     */
    private var useDefaultBind = true

    // The flag is enabled only when its value is the string "true".
    private val isPspBindCardEnabled: Boolean
        get() = (FlagRegistry.shared.current().findFlag("enablePspBindCard")?.rawValue() as? String)
            ?.let { it == "true" }
            .orFalse()

    override fun requestCodeResend(
        tokenId: String,
        verificationId: String,
        completion: PaymentCallback<CodeResendInfo, PaymentKitError>
    ) {
        // On success, the service's answer is converted to CodeResendInfo. On failure, the error
        // is wrapped by PaymentKitError.fromYSError.
        sbpBindingService.sendChallenge(tokenId, verificationId)
            .map {
                postToMain { completion.onSuccess(it.toCodeResendInfo()) }
            }
            .done {
                postToMain { completion.onError(PaymentKitError.fromYSError(it)) }
            }
    }

    override fun unbindCard(cardId: CardId, completion: PaymentCallback<Unit, PaymentKitError>) {
        // The completion is passed straight to the model, so this class adds no main-thread
        // posting here.
        bindingModel.unbind(cardId.value, completion)
    }

    override fun unbindSbpToken(tokenId: String, completion: PaymentCallback<Unit, PaymentKitError>) {
        // On success, the unbind is tracked before the caller receives Unit, and both happen
        // together on the main thread.
        sbpBindingService.fetchStatus(tokenId)
            .map {
                postToMain {
                    UnbindTracker.track()
                    completion.onSuccess(Unit)
                }
            }
            .done {
                postToMain { completion.onError(PaymentKitError.fromYSError(it)) }
            }
    }

    override fun cancel() {
        // Only the model and the SBP service are reset. pendingCompletion is left as is, so a
        // completion already stored by bindNewCard stays stored after cancel.
        bindingModel.reset()
        sbpBindingService.cancel()
    }

    override fun bindCard(cardId: CardId, completion: PaymentCallback<BoundCard, PaymentKitError>) {
        // An existing card goes through verifyCard rather than a bind call, and its BindResult is
        // translated by BindResultHandler.
        bindingModel.verifyCard(cardId.value, BindResultHandler(callbacks, completion))
    }

    override fun verifySbpToken(
        tokenId: String,
        verificationId: String,
        guess: String,
        method: SbpChallengeInfo.SbpChallengeMethod,
        completion: PaymentCallback<SbpChallengeResultInfo, PaymentKitError>
    ) {
        // The public challenge method is converted to the service's own type before the request is
        // sent.
        sbpBindingService.confirmChallenge(tokenId, verificationId, guess, method.toChallengeMethod())
            .map {
                postToMain {
                    completion.onSuccess(it.toChallengeResult())
                }
            }
            .done {
                postToMain { completion.onError(PaymentKitError.fromYSError(it)) }
            }
    }

    override fun bindSbpToken(
        redirectUrl: String,
        sbpHandler: (SbpRedirect) -> Unit,
        completion: PaymentCallback<BoundSbpToken, PaymentKitError>
    ) {
        sbpBindingService.startRedirect(redirectUrl, object : QrcRedirectListener {
            override fun onRedirect(qrcRedirect: RedirectUrl, qrcId: String) {
                // The redirect must be a UriSource, because the cast fails for any other
                // RedirectUrl. The handler may run before completion does.
                postToMain { sbpHandler(SbpRedirect((qrcRedirect as UriSource).uri, qrcId)) }
            }
        })
            .map {
                postToMain {
                    completion.onSuccess(BoundSbpToken(it.paymentMethodId, it.memberId))
                }
            }
            .done {
                postToMain { completion.onError(PaymentKitError.fromYSError(it)) }
            }
    }

    override fun bindNewCard(completion: PaymentCallback<BoundCard, PaymentKitError>) {
        when {
            // A second call while a form is pending fails at once on the caller's thread. The
            // first completion stays stored.
            pendingCompletion != null -> completion.onError(
                PaymentKitError.illegalState("Failed to bind card. \"bindCompletion\" is not null"))
            else -> {
                pendingCompletion = completion
                useDefaultBind = true
                callbacks.showNewCardForm()
            }
        }
    }

    /**
     * Receives the result of the new card form.
     */
    fun onCardBound(card: NewCard, holderName: String?, pos: String?) {
        // A form result with no pending completion is ignored. Clearing the completion before
        // binding lets bindNewCard start again while this request is still in flight.
        val completion = pendingCompletion ?: return
        pendingCompletion = null

        // The PSP flag is checked before useDefaultBind. For example, a flag value of "true" sends
        // holderName and pos to bindCardPsp, while any other value leads to bindV2, which receives
        // only the card.
        when {
            isPspBindCardEnabled -> bindingModel.bindCardPsp(
                card = card,
                holderName = holderName,
                pos = pos,
                completion = BindResultHandler(callbacks, completion)
            )
            useDefaultBind -> {
                bindingModel.bindV2(card, BindResultHandler(callbacks, completion))
            }
            else -> {
                bindingModel.bind(card, BindResultHandler(callbacks, completion))
            }
        }
        useDefaultBind = true
    }

    /**
     * Adapts the model's BindResult callback to the caller's BoundCard completion, routing Done
     * and Redirect to BindCallbacks instead.
     */
    private class BindResultHandler(
        private val callbacks: BindCallbacks,
        private val completion: PaymentCallback<BoundCard, PaymentKitError>,
    ) : PaymentCallback<BindResult, PaymentKitError> {
        override fun onSuccess(value: BindResult) {
            when (value) {
                is BindResult.Bound -> completion.onSuccess(value.card())
                // Done and Redirect do not call completion; it is only called on Bound or on
                // error, so the caller may wait beyond this point.
                BindResult.Done -> callbacks.onCompleted()
                is BindResult.Redirect -> callbacks.openUri(Uri.parse(value.url()))
            }
        }

        /**
         * Errors reach the caller unchanged and on whatever thread the model calls back on.
         */
        override fun onError(error: PaymentKitError) {
            completion.onError(error)
        }
    }
}
