/*
 * Binds payment cards and registers SBP tokens by chaining backend requests into promises, each
 * wrapped in eventReporter.track or preceded by eventReporter.report. New-card binding serializes
 * and encrypts the card fields, posts them, gets a purchase token for the new binding and then
 * polls. It polls either the card verification status or the binding payment status, depending on
 * useCardVerificationStatusPolling. SBP registration posts a redirect URL and polls the returned
 * token id, while challenge confirmation and resend both go through verifySbpPayment. Every
 * polling helper shares the pollingCanceller field: it stores a fresh token on start and clears
 * the field when finished, and cancel or dispose stops whichever poll the field currently holds.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.PollingOptions
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.poll
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import unnamed.BindingResult
import unnamed.BindingPaymentPoller
import unnamed.BindingApi
import unnamed.CancellationToken
import unnamed.CardDetails
import unnamed.CardTokenizer
import unnamed.CardNumberUtils
import unnamed.CheckMobileRequest
import unnamed.CheckVerificationRequest
import unnamed.PayerInfo
import unnamed.PaymentEventReporter
import unnamed.FileResult
import unnamed.FixedIntervalPolicy
import unnamed.ItemCodec
import unnamed.PaymentSdkLogger
import unnamed.MobilePaymentPoller
import unnamed.PaymentEnvironment
import unnamed.Promise
import unnamed.QrcRedirectListener
import unnamed.CardDataCipher
import unnamed.ResendCodeResult
import unnamed.SbpApi
import unnamed.SbpRedirectRequest
import unnamed.SbpTokenRequest
import unnamed.SbpTokenResult
import unnamed.SbpVerifyRequest
import unnamed.SbpVerifyResult
import unnamed.StatusRequest
import unnamed.PurchaseCheckRequest
import unnamed.BindCardRequest
import unnamed.BindNewCardRequest
import unnamed.BindingCallback
import unnamed.InitVerificationRequest
import unnamed.UnbindCardRequest
import unnamed.V2VerifyRequest
import unnamed.VerificationCallbacks
import unnamed.VerificationPoller

/**
 * The class performs card binding and PSBP token management
 */
public class BindingService(private val payer: PayerInfo,
                            private val merchant: Merchant,
                            private val serializer: ItemCodec,
                            private val cardDataCipher: CardDataCipher,
                            private val tokenizationService: CardTokenizer,
                            private val mobileBackendApi: MobileBackendApi,
                            private val diehardBackendApi: DiehardBackendApi,
                            private val currency: String?,
                            private val regionId: Int,
                            private val useCardVerificationStatusPolling: Boolean,
                            private val eventReporter: PaymentEventReporter,
                            private val paymentEnvironment: PaymentEnvironment,
                            private val requestId: () -> String,
                            private val pollingConfig: PollingConfig): SbpApi, BindingApi {
    /**
      Current poll cancellation token
     */
    private var pollingCanceller: CancellationToken? = null

    /**
     * Adapts VerificationCallbacks into a PaymentPollingStrategy whose two lambdas forward to
     * showChallenge and hideChallenge, then polls checkVerificationV2 for the given verification
     * id.
     */
    private fun startCheckVerification(verificationId: String, callbacks: VerificationCallbacks): Promise<CheckMobilePaymentResponse> {
        return performCheckVerificationPolling(
            verificationId,
            PaymentPollingStrategy(
                {
                    callbacks.showChallenge(it)
                },
                {
                    callbacks.hideChallenge(it)
                },
                eventReporter
            )
        )
    }

    /**
     * Runs serialize, encrypt, bindNewCard, verifyBinding and a status poll in that order; any
     * rejected step short-circuits the rest of the chain.
     */
    private fun bindEncrypted(card: NewCard, callback: BindingCallback): Promise<BindingResult> {
        // This early rejection is what makes the later payer.oauthToken!! in BindNewCardRequest
        // non-null.
        if (payer.oauthToken == null) {
            return reject(BindingServiceError.missingAuthorization())
        }
        val serializedCard = serializeCard(card)
        // A serialization error rejects before any encryption or network request is made.
        if (serializedCard.isError()) {
            return reject(serializedCard.getError())
        }
        return cardDataCipher.request(serializedCard.getValue()).flatMap {
            // The region id is sent only when no currency is configured: with currency "USD" ocb
            // is null, and with currency null and regionId 5 ocb is 5.
            val ocb = if (currency == null) regionId else null
            val bnc = BindNewCardRequest(
                payer.oauthToken!!,
                merchant.id,
                it.encryptedCardNumber,
                it.encryptedCvn,
                ocb
            )
            eventReporter.track(PaymentAnalyticsProvider.events.loadingShown(),
                diehardBackendApi.bindNewCard(bnc))
        }.flatMap { bindingResponse ->
            val ck = StatusRequest(bindingResponse.bindingId, currency)
            eventReporter.report(PaymentAnalyticsProvider.events.bindingRemoved(bindingResponse.bindingId))
            // verifyBinding returns a purchase token for the new binding id; it is stored in
            // paymentEnvironment before polling starts.
            eventReporter.track(PaymentAnalyticsProvider.events.reviewShown(), mobileBackendApi.verifyBinding(ck)).flatMap {
                paymentEnvironment.setPurchaseToken(it.token)
                eventReporter.report(PaymentAnalyticsProvider.events.purchaseTokenUsed(it.token))
                // Both branches wrap the same BindingCallback. When the flag is true,
                // checkVerification is polled with the binding id and token; otherwise
                // checkBindingPayment is polled with the token alone.
                eventReporter.track(PaymentAnalyticsProvider.events.pollingChanged(this.useCardVerificationStatusPolling), if (this.useCardVerificationStatusPolling) {
                    performCardVerificationPolling(bindingResponse.bindingId, it.token, CardVerificationCallbackAdapter(callback, eventReporter))
                } else {
                    performBindCardPolling(it.token, VerificationCallbackAdapter(callback, eventReporter))
                })
            }
        }
    }

    /**
     * Repeats the second half of bindEncrypted for an already bound card id, requiring an oauth
     * token in the same way, but reports no analytics events of its own.
     */
    private fun verifyCardBinding(cardId: String, callback: BindingCallback): Promise<BindingResult> {
        if (payer.oauthToken == null) {
            return reject(BindingServiceError.missingAuthorization())
        }
        val ocp = StatusRequest(cardId, currency)
        return mobileBackendApi.verifyBinding(ocp).flatMap {
            paymentEnvironment.setPurchaseToken(it.token)
            if (this.useCardVerificationStatusPolling) {
                performCardVerificationPolling(cardId, it.token, CardVerificationCallbackAdapter(callback, eventReporter))
            } else {
                performBindCardPolling(it.token, VerificationCallbackAdapter(callback, eventReporter))
            }
        }
    }

    /**
     * Builds the V2 verification request, falling back to "RUB" when no currency is configured;
     * bindingId and posId pass through as given, including null.
     */
    private fun verifyV2Binding(requestId: String, bindingId: String?, posId: String?, tokens: TokenizeResult, context: MapJsonItem): Promise<V2VerifyBindingResponse> {
        val vbr = V2VerifyRequest(
            requestId,
            currency ?: "RUB",
            posId,
            bindingId,
            tokens.paymentMethodData,
            tokens.paymentSessionData,
            context
        )
        return eventReporter.track(PaymentAnalyticsProvider.events.sbpSessionShown(), mobileBackendApi.verifyBindingV2(vbr))
    }

    /**
      Polls binding status
     */
    private fun performBindCardPolling(token: String, pollingHandler: BindingPaymentPoller): Promise<BindingResult> {
        // Each poll gets its own token, which is kept in the field so that cancel() can stop this
        // poll.
        val canceller = CancellationToken()
        this.pollingCanceller = canceller
        // The interval and the overall timeout both come from pollingConfig; a FixedIntervalPolicy
        // waits the same interval between every request.
        val ot = PollingOptions(null, FixedIntervalPolicy(this.pollingConfig.interval), this.pollingConfig.timeout, canceller)
        return poll({
            diehardBackendApi.checkBindingPayment(PurchaseCheckRequest(token))
        }, {
            // The handler inspects each binding-payment response and drives the poll from it,
            // which lets the BindingCallback see intermediate states.
            pollingHandler.pollBindingPayment(it)
        }, ot).map {
            // A finished poll yields the payment method id and rrn taken from the last response.
            BindingResult(it.paymentMethodId, it.rrn)
        }.recover {
            PaymentSdkLogger.log("Check status polling failed: ${it.message}")
            reject<BindingResult>(it)
        }.whenFinally {
            this.pollingCanceller = null
        }
    }

    private fun performBindSbpTokenPolling(token: String, pollingHandler: SbpPollingHandler): Promise<SbpTokenResult> {
        val canceller = CancellationToken()
        this.pollingCanceller = canceller
        val ot = PollingOptions(null, FixedIntervalPolicy(this.pollingConfig.interval), this.pollingConfig.timeout, canceller)
        return poll({
            diehardBackendApi.checkBindingPayment(PurchaseCheckRequest(token))
        }, {
            pollingHandler.poll(it)
        }, ot).recover {
            PaymentSdkLogger.log("Check status polling failed: ${it.message}")
            reject<CheckBindingPaymentResponse>(it)
        }.flatMap {
            // A "duplicate" binding result turns a finished poll into a rejection that carries the
            // member id; any other result resolves with the payment method id and member id.
            if (it.bindingResult == "duplicate") {
                reject<SbpTokenResult>(BindingServiceError.duplicateBinding(it.memberId))
            } else {
                resolve(SbpTokenResult(it.paymentMethodId, it.memberId))
            }
        }.whenFinally {
            this.pollingCanceller = null
        }
    }

    /**
     * Polls checkVerification with both the binding id and the purchase token until the
     * VerificationPoller ends the poll.
     */
    private fun performCardVerificationPolling(bindingId: String, token: String, pollingHandler: VerificationPoller): Promise<BindingResult> {
        val canceller = CancellationToken()
        this.pollingCanceller = canceller
        val ot = PollingOptions(null, FixedIntervalPolicy(this.pollingConfig.interval), this.pollingConfig.timeout, canceller)
        return poll({
            mobileBackendApi.checkVerification(CheckVerificationRequest(bindingId, token))
        }, {
            pollingHandler.poll(it)
        }, ot).map {
            // The binding id comes from the argument, not from the response; only rrn is read from
            // the polled response.
            BindingResult(bindingId, it.rrn)
        }.recover {
            PaymentSdkLogger.log("Check status polling failed: ${it.message}")
            reject<BindingResult>(it)
        }.whenFinally {
            this.pollingCanceller = null
        }
    }

    /**
      Polls verification status
     */
    private fun performCheckVerificationPolling(verificationId: String, pollingHandler: MobilePaymentPoller): Promise<CheckMobilePaymentResponse> {
        // Used only by startCheckVerification; the MobilePaymentPoller turns each
        // checkVerificationV2 response into polling steps.
        val canceller = CancellationToken()
        this.pollingCanceller = canceller
        val ot = PollingOptions(null, FixedIntervalPolicy(this.pollingConfig.interval), this.pollingConfig.timeout, canceller)
        return poll({
            mobileBackendApi.checkVerificationV2(CheckMobileRequest(verificationId))
        }, {
            pollingHandler.createPollingSteps(it)
        }, ot).recover {
            PaymentSdkLogger.log("Check status polling failed: ${it.message}")
            reject<CheckMobilePaymentResponse>(it)
        }.whenFinally {
            this.pollingCanceller = null
        }
    }

    private fun serializeCard(card: NewCard): FileResult<String> {
        // All four card fields are stored as strings under snake_case keys; this JSON text is what
        // cardDataCipher encrypts in bindEncrypted.
        val cardJson = MapJsonItem().putString("cvn", card.cvn).putString("card_number", card.number).putString("expiration_year", card.expirationYear).putString("expiration_month", card.expirationMonth)
        return this.serializer.serialize(cardJson)
    }

    public fun verifyNewCardBinding(card: CardDetails, posId: String?, callbacks: VerificationCallbacks): Promise<BindingResult> {
        // Only a hash of the BIN and a validity flag for the CVN go to analytics, not the card
        // number itself.
        val hashedBin = CoroutineFactory.cardBinHasher.hash(card.pan).result().toString()
        val hadCvn = CardNumberUtils.isValid(card.cvn)
        // The chain runs initVerification, then tokenizeCard with the returned tokenization
        // context, then verifyV2Binding with a fresh request id and no binding id. After that it
        // either rejects or polls by the verification token.
        return eventReporter.track(PaymentAnalyticsProvider.events.cvnSubmitted(hashedBin, hadCvn), mobileBackendApi.initVerification(InitVerificationRequest("", this.currency)).flatMap { response ->
            tokenizationService.tokenizeCard(card, response.tokenizationContext).flatMap { tokenizeResponse ->
                verifyV2Binding(this.requestId.invoke(), null, posId, tokenizeResponse.result, response.tokenizationContext).flatMap { verification ->
                    if (verification.status == V2VerifyBindingResponse.rejectedStatus) {
                        // A missing message is reported as an empty string so the event always has
                        // a value.
                        eventReporter.report(PaymentAnalyticsProvider.events.
                        authorizationFailed(verification.message ?: ""))
                        reject<BindingResult>(BindingServiceError.verificationFailed(verification))
                    } else {
                        // The polled response is discarded; the result carries the binding id from
                        // the V2 response and no rrn.
                        startCheckVerification(verification.token, callbacks).map {
                            BindingResult(verification.bindingId, null)
                        }
                    }
                }
            }
        })
    }


    /**
      Unbind card with specified id
     */
    override fun unbind(cardID: String): Promise<Unit> {
        // Unlike bindEncrypted, no oauth check happens here; the token is passed on as it is, null
        // included.
        val ck = UnbindCardRequest(payer.oauthToken, cardID)
        // The response body is mapped to Unit, so callers learn only whether the unbind succeeded.
        return eventReporter.track(PaymentAnalyticsProvider.events.cardTokenized(cardID), diehardBackendApi.unbindCard(ck).map { })
    }

    
    /**
      Bind card using card data
     */
    override fun bindNewCard(card: NewCard, callback: BindingCallback): Promise<BindingResult> {
        eventReporter.report(PaymentAnalyticsProvider.events.successShown())
        // The masked number and BIN hash are computed from the raw number for the v2
        // bind-requested event, which tracks the whole bindEncrypted chain.
        val maskedCardNumber = ConstantStringFactory.maskCardNumber(card.number)
        val hashedBin = CoroutineFactory.cardBinHasher.hash(card.number).result().toString()
        val hadCvn = CardNumberUtils.isValid(card.cvn)
        return eventReporter.track(PaymentAnalyticsProvider.events.bindCardRequested(maskedCardNumber, BindCardApiVersionForAnalytics.v2, hashedBin, hadCvn), bindEncrypted(card, callback))
    }

    /**
      Check payment token status
     */
    override fun fetchStatus(tokenId: String): Promise<BaseSbpResponse> {
        val sf = SbpTokenRequest(tokenId)
        return eventReporter.track(PaymentAnalyticsProvider.events.tokenIdUsed(tokenId), mobileBackendApi.unbindSbpToken(sf))
    }

    /**
      Cancel current binding or PSBP registration polling 
     */
    override fun cancel() {
        // Cancelling and then clearing the field makes repeated cancel() calls harmless, since the
        // second call finds null.
        this.pollingCanceller?.cancel()
        this.pollingCanceller = null
    }

    /**
      Bind card using card data without 3ds verification
     */
    override fun bind(card: NewCard): Promise<BindingResult> {
        eventReporter.report(PaymentAnalyticsProvider.events.successShown())
        // The v1 path sends the plain card fields in the request, without cardDataCipher. It
        // always includes the region id, and it never polls.
        val bnc = BindCardRequest(
            this.payer.oauthToken,
            this.merchant.id,
            card.number,
            card.expirationMonth,
            card.expirationYear,
            card.cvn,
            this.regionId
        )
        val maskedCardNumber = ConstantStringFactory.maskCardNumber(card.number)
        val hashedBin = CoroutineFactory.cardBinHasher.hash(card.number).result().toString()
        val hadCvn = CardNumberUtils.isValid(card.cvn)
        return eventReporter.track(PaymentAnalyticsProvider.events.bindCardRequested(maskedCardNumber, BindCardApiVersionForAnalytics.v1, hashedBin, hadCvn), diehardBackendApi.bindCard(bnc).map {
            // Only the binding id is returned; rrn is null because no payment check is made.
            BindingResult(it.bindingId, null)
        })
    }

    /**
     * Disposing only cancels the current poll; no other state is released.
     */
    override fun dispose() {
        cancel()
    }

    /**
      Start token registration
     */
    override fun startRedirect(redirectUrl: String, callback: QrcRedirectListener): Promise<SbpTokenResult> {
        // The token id returned by bindSbpToken is both reported to analytics and used as the
        // purchase token for polling checkBindingPayment.
        return eventReporter.track(PaymentAnalyticsProvider.events.cardAddedShown(), mobileBackendApi.bindSbpToken(SbpRedirectRequest(redirectUrl)).flatMap {
            val handler = SbpPollingHandler(callback)
            eventReporter.report(PaymentAnalyticsProvider.events.purchaseTokenUsed(it.tokenId))
            performBindSbpTokenPolling(it.tokenId, handler)
        })
    }

    /**
      Verify challenge guess for the SBP token
     */
    override fun confirmChallenge(
        tokenId: String,
        verificationId: String,
        guess: String,
        method: ChallengeMethod
    ): Promise<SbpVerifyResult> {
        // The final false in SbpVerifyRequest marks this as a guess check, as opposed to the
        // resend request in sendChallenge.
        return eventReporter.track(PaymentAnalyticsProvider.events.tokenVerificationFailed(tokenId, verificationId), mobileBackendApi.verifySbpPayment(SbpVerifyRequest(tokenId, verificationId, guess, method, false)).map {
            // Only the exact status "success" counts as correct; any other status, including null,
            // maps to incorrect.
            val verifyStatus = if (it.status == "success") {
                SbpVerifyGuessStatus.correct
            } else {
                SbpVerifyGuessStatus.incorrect
            }
            SbpVerifyResult(verifyStatus, it.token)
        })
    }

    /**
      Request to resend challenge code
     */
    override fun sendChallenge(tokenId: String, verificationId: String): Promise<ResendCodeResult> {
        // A resend sends an empty guess with the SMS challenge method and the flag set to true.
        return eventReporter.track(PaymentAnalyticsProvider.events.tokenVerified(tokenId, verificationId), mobileBackendApi.verifySbpPayment(SbpVerifyRequest(tokenId, verificationId, "", ChallengeMethod.smsChallenge, true)).flatMap {
            // A response without resendCode is rejected, so a successful result always carries
            // that value.
            if (it.resendCode != null) {
                resolve(ResendCodeResult(it.resendCode!!))
            } else {
                reject<ResendCodeResult>(YSError("Expected deny resend until field in resend code response"))
            }
        })
    }

    /**
      Starts verification of a bound card
     */
    override fun verifyCard(cardId: String, callback: BindingCallback): Promise<BindingResult> {
        // The started event records the card id and which polling mode verifyCardBinding will use.
        return eventReporter.track(
            PaymentAnalyticsProvider.events.cardVerificationPollingStarted(cardId, this.useCardVerificationStatusPolling),
            verifyCardBinding(cardId, callback)
        )
    }
}
