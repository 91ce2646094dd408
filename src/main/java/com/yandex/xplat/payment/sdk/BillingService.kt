/*
 * Runs one payment session: initialization fetches a payer token, initializes the payment with the
 * mobile backend and caches the purchase token, acquirer route and encryption key in fields. The
 * pay methods then check the cached purchase token and an email, send a supply request and poll
 * the payment status until it settles. The psp flag picks the route for the whole session: either
 * the mobile backend, with card data and CVN tokenized on the client, or diehardBackendAPI, with
 * raw card fields and the payer uid. Polling runs through performCheckPaymentPolling, which keeps
 * a cancellation token so cancelPolling can stop it, and passes 3DS, challenge and SBP QR events
 * to the caller's callbacks. initialization must succeed first; before that, every request built
 * on checkRequiredPaymentValues rejects with paymentNotInitialized.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.payment.sdk.core.data.Payer
import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.PollingOptions
import com.yandex.xplat.common.all
import com.yandex.xplat.common.poll
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import unnamed.BillingServicing
import unnamed.BindingCallback
import unnamed.CancellationToken
import unnamed.CardDetails
import unnamed.CardTokenizer
import unnamed.CheckPaymentRequest
import unnamed.PaymentEventReporter
import unnamed.FixedIntervalPolicy
import unnamed.PurchaseCheckRequest
import unnamed.GooglePaySupplyRequest
import unnamed.InitPaymentRequest
import unnamed.PaymentSdkLogger
import unnamed.MobileCvnSupplyRequest
import unnamed.MobileGooglePaySupplyRequest
import unnamed.MobileNewCardSupplyRequest
import unnamed.NewSbpTokenRequest
import unnamed.MobilePaymentPoller
import unnamed.MobileSavedMethodSupplyRequest
import unnamed.SbpQrRequest
import unnamed.CardPaymentRequest
import unnamed.NewSbpSupplyRequest
import unnamed.PayBinding
import unnamed.PayerToken
import unnamed.PaymentEnvironment
import unnamed.PollingHandler
import unnamed.Promise
import unnamed.RequiredPaymentValues
import unnamed.SavedMethodSupplyRequest
import unnamed.SbpCallback
import unnamed.SbpSupplyRequest
import unnamed.StringUtil
import unnamed.VerificationCallbacks

/**
 * Keeps mutable per-session state in plain fields, so one instance serves one payment; calling
 * initialization again overwrites the cached response, route and key.
 */
open class BillingService(
    private val payer: Payer,
    private val showSbpTokensFlag: ShowSbpTokensFlag,
    private val tokenPromise: Promise<PayerToken>,
    private val diehardBackendAPI: DiehardBackendApi,
    private val mobileBackendAPI: MobileBackendApi,
    private val payBinding: PayBinding,
    private val eventReporter: PaymentEventReporter,
    private val paymentEnvironment: PaymentEnvironment,
    private val tokenizationService: CardTokenizer,
    private val pollingConfig: PollingConfig,
) : BillingServicing {

    /**
     * Set only when initializePayment succeeds; getInitPayment rejects while it is null.
     */
    private var initPaymentResponse: InitPaymentResponse? = null
    /**
     * Copied from the payer token on successful initialization and read lazily by
     * checkRequiredPaymentValues; googlePay uses its presence to choose token binding.
     */
    private var tokenId: String? = null
    /**
     * Non-null only while a status poll is running, so cancelPolling can stop it.
     */
    private var pollingCanceller: CancellationToken? = null
    /**
     * Set from the payer token as soon as tokenPromise resolves, even if initializePayment later
     * fails; emailOrError uses it to decide whether an empty email is allowed.
     */
    private var hasSavedToken = false
    /**
     * True only when the init response's acquirer is exactly "psp"; stays false before
     * initialization, so analytics events built before then report false.
     */
    private var psp = false
    /**
     * Sent with every psp tokenization and mobile supply request; set from the init response.
     */
    private var encryptionKey: MapJsonItem? = null

    /**
     * Resolves the email to send: the argument wins over payer.email. An empty result is allowed
     * only for a payer with a uid and no saved token, and is then sent as an empty string.
     */
    private fun emailOrError(email: String?): Promise<String> {
        val resolvedEmail = email ?: payer.email
        if (StringUtil.isNullOrEmpty(resolvedEmail)) {
            // Example: email null, payer.email "", hasSavedToken false, uid "42" resolves ""; the
            // same payer with hasSavedToken true rejects with noEmail.
            return if (!hasSavedToken && !StringUtil.isNullOrEmpty(payer.uid)) {
                resolve("")
            } else {
                reject(BillingServiceError.factory.noEmail())
            }
        }
        // Non-empty at this point, so the non-null assertion cannot fail.
        return resolve(resolvedEmail!!)
    }

    /**
     * Wraps the cached init response in a promise so callers can chain on it and get a rejection
     * instead of a null.
     */
    private fun getInitPayment(): Promise<InitPaymentResponse> {
        return initPaymentResponse?.let { resolve(it) }
            ?: reject(BillingServiceError.factory.paymentNotInitialized())
    }

    /**
     * Joins the purchase token and email with all, so a missing init or missing email rejects the
     * whole chain before any supply request is sent.
     */
    private fun checkRequiredPaymentValues(email: String?): Promise<RequiredPaymentValues> {
        return all(
            listOf(
                getInitPayment().map { it.purchaseToken },
                this.emailOrError(email)
            )
        ).map { res ->
            RequiredPaymentValues(res[0], res[1], tokenId)
        }
    }

    /**
     * Submits a wallet token (or a bound method id) on the chosen route and then polls for the
     * result; only the diehardBackendAPI request carries uid, email and payMethodId.
     */
    private fun googlePayInner(
        values: RequiredPaymentValues,
        token: String?,
        payMethodId: String?,
        callback: BindingCallback,
        mobileCallback: VerificationCallbacks
    ): Promise<PaymentPollingResult> {
        return if (psp) {
            mobileBackendAPI.supply(MobileGooglePaySupplyRequest(values.purchaseToken, token)).flatMap {
                waitForRegularPaymentResult(
                    values.purchaseToken,
                    callback,
                    mobileCallback
                )
            }
        } else {
            diehardBackendAPI.supplyGooglePayPayment(
                GooglePaySupplyRequest(
                    payer.uid,
                    values.purchaseToken,
                    values.email,
                    token,
                    payMethodId
                )
            ).flatMap {
                waitForRegularPaymentResult(
                    values.purchaseToken,
                    callback,
                    mobileCallback
                )
            }
        }
    }

    /**
     * Pays with an already known method id: on the psp route a non-empty CVN is tokenized first,
     * while an empty or null CVN sends the method id alone; the other route sends the CVN raw,
     * possibly null.
     */
    private fun payInner(methodId: String, cvn: String?, email: String?, callback: BindingCallback, mobileChallengeCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return checkRequiredPaymentValues(email).flatMap { values ->
            if (psp) {
                if (!cvn.isNullOrEmpty()) {
                    // The CVN is encrypted with the key from initialization, and the returned
                    // keyId and token go into the supply request in place of the CVN.
                    tokenizationService.tokenizeCvn(
                        cvn,
                        encryptionKey!!
                    ).flatMap { tokenizeResponse ->
                        mobileBackendAPI.supply(
                            MobileCvnSupplyRequest(
                                values.purchaseToken,
                                tokenizeResponse.result.keyId,
                                encryptionKey!!,
                                methodId,
                                tokenizeResponse.result.token
                            )
                        ).flatMap {
                            waitForRegularPaymentResult(
                                values.purchaseToken,
                                callback,
                                mobileChallengeCallback
                            )
                        }
                    }
                } else {
                    mobileBackendAPI.supply(
                        MobileSavedMethodSupplyRequest(
                            values.purchaseToken,
                            methodId
                        )
                    ).flatMap {
                        waitForRegularPaymentResult(
                            values.purchaseToken,
                            callback,
                            mobileChallengeCallback
                        )
                    }
                }
            } else {
                diehardBackendAPI.supplySavedMethodPayment(
                    SavedMethodSupplyRequest(
                        payer.uid,
                        values.purchaseToken,
                        values.email,
                        methodId,
                        cvn
                    )
                ).flatMap {
                    waitForRegularPaymentResult(
                        values.purchaseToken,
                        callback,
                        mobileChallengeCallback
                    )
                }
            }
        }
    }

    /**
     * Waits for the payer token, initializes the payment, and wraps the backend call in
     * traceExecution so the initPayment event covers its outcome.
     */
    override fun initialization(
        params: AuthIds?,
        credit: Boolean,
        isNewAttempt: Boolean
    ): Promise<InitPaymentResponse> {
        return tokenPromise.flatMap { token ->
            hasSavedToken = token.hasSavedToken
            val request = InitPaymentRequest(
                token.value,
                payer.email,
                credit,
                showSbpTokensFlag,
                params,
                isNewAttempt,
            )
            eventReporter.traceExecution(
                PaymentAnalyticsProvider.factory.events.initPayment(),
                mobileBackendAPI.initializePayment(request).flatMap {
                    // Environment, purchase token, amounts (with the card markup if present),
                    // merchant name and init time go to the shared logger and environment before
                    // the fields are set.
                    SdkLogger.instance.setEnvironment(it.environment)
                    paymentEnvironment.setPurchaseToken(it.purchaseToken)
                    paymentEnvironment.setPaymentAmounts(it.amount, it.paymethodMarkup?.card, it.currency)
                    it.merchantName?.let { name -> paymentEnvironment.setMerchantName(name) }
                    paymentEnvironment.setInitTime(System.currentTimeMillis().toString())

                    // The session fields are written only after a successful response, so a failed
                    // init leaves earlier values in place apart from hasSavedToken.
                    initPaymentResponse = it
                    tokenId = token.tokenId
                    psp = it.acquirer == "psp"
                    encryptionKey = it.encryptionKey
                    resolve(it)
                }
            )
        }
    }

    // psp payments are polled through the mobile backend, the rest through diehard
    private fun performCheckPaymentPolling(
        token: String,
        pollingHandler: PollingHandler,
        mobilePollingHandler: MobilePaymentPoller
    ): Promise<PaymentPollingResult> {
        // A fresh token per poll; any earlier stored token is replaced without being cancelled.
        val canceller = CancellationToken()
        // The canceller is stored before polling starts so cancelPolling can reach the running
        // poll. whenFinally clears it on success, failure or cancel.
        pollingCanceller = canceller
        if (psp) {
            // Psp route: each tick asks the mobile backend for status, and createPollingSteps
            // decides whether to stop; the final response is then turned into a result by
            // createPaymentPolling.
            return poll(
                {
                    mobileBackendAPI.checkPayment(CheckPaymentRequest(token))
                },
                { response ->
                    mobilePollingHandler.createPollingSteps(response)
                },
                PollingOptions(
                    null,
                    FixedIntervalPolicy(pollingConfig.interval),
                    pollingConfig.timeout,
                    canceller
                )
            )
                .flatMap { resp -> mobilePollingHandler.createPaymentPolling(resp) }
                .map { result ->
                    eventReporter.report(
                        PaymentAnalyticsProvider.factory.events.checkStatusPollingSucceeded()
                    )
                    // Success is reported only after the final response converts without error.
                    result
                }
                .recover { error ->
                    PaymentSdkLogger.log("Check status polling failed: ${error.message}")
                    eventReporter.report(
                        PaymentAnalyticsProvider.factory.events.checkStatusPollingFailed(error.message)
                    )
                    // The failure is logged and reported with the error message before the error is
                    // passed on, so the analytics event fires even when the caller handles the
                    // error.
                    reject(error)
                }
                .whenFinally {
                    pollingCanceller = null
                }
        }
        // Same flow on the diehardBackendAPI route, driven by pollingStep and pollingResult; both
        // routes use the configured fixed interval and timeout.
        return poll(
            {
                diehardBackendAPI.checkPayment(PurchaseCheckRequest(token))
            },
            { response ->
                pollingHandler.pollingStep(response)
            },
            PollingOptions(
                null,
                FixedIntervalPolicy(pollingConfig.interval),
                pollingConfig.timeout,
                canceller
            )
        )
            .flatMap { resp -> pollingHandler.pollingResult(resp) }
            .map { result ->
                eventReporter.report(
                    PaymentAnalyticsProvider.factory.events.checkStatusPollingSucceeded()
                )
                result
            }
            .recover { error ->
                PaymentSdkLogger.log("Check status polling failed: ${error.message}")
                eventReporter.report(
                    PaymentAnalyticsProvider.factory.events.checkStatusPollingFailed(error.message)
                )
                reject(error)
            }
            .whenFinally {
                pollingCanceller = null
            }
    }

    /**
     * Builds both handlers for card-style payments; performCheckPaymentPolling uses only the one
     * for the current route, so the 3DS callbacks apply to the diehardBackendAPI route and the
     * challenge callbacks to the psp route.
     */
    private fun waitForRegularPaymentResult(
        token: String,
        callback: BindingCallback,
        mobileCallback: VerificationCallbacks
    ): Promise<PaymentPollingResult> {
        return performCheckPaymentPolling(
            token,
            RegularPollingHandler(
                { url ->
                    eventReporter.report(
                        PaymentAnalyticsProvider.factory.events.show3ds()
                    )
                    // The show3ds event is reported before the URL goes to the caller.
                    callback.show3ds(url)
                },
                { status3ds ->
                    eventReporter.report(
                        PaymentAnalyticsProvider.factory.events.hide3ds(status3ds)
                    )
                    callback.hide3ds()
                },
                { challengeInfo ->
                    callback.onChallengeInfo(challengeInfo)
                },
                eventReporter
            ),
            PaymentPollingStrategy({ challengeInfo ->
                mobileCallback.showChallenge(challengeInfo)
            }, { challengeType ->
                mobileCallback.hideChallenge(challengeType)
            }, eventReporter),
        )
    }

    /**
     * Polls an SBP payment; the strategy only shapes the diehardBackendAPI route handler, because
     * the psp route uses the shared PaymentPollingStrategy.
     */
    private fun waitForSbpPaymentResult(
        token: String,
        strategy: SbpPollingStrategy,
        callback: SbpCallback,
        mobileCallback: VerificationCallbacks
    ): Promise<PaymentPollingResult> {
        return performCheckPaymentPolling(
            token,
            SbpPaymentPollingHandler(strategy) { url, qrcId ->
                callback.showSbpUrl(url, qrcId)
                // The QR event is reported after the caller has been given the URL and qrcId.
                eventReporter.report(
                    PaymentAnalyticsProvider.factory.events.showSbpQr()
                )
            },
            PaymentPollingStrategy({ challengeInfo ->
                mobileCallback.showChallenge(challengeInfo)
            }, { challengeType ->
                mobileCallback.hideChallenge(challengeType)
            }, eventReporter),
        )
    }

    /**
     * The event is built before payInner starts, so it records the card id and the route as it
     * stands at call time.
     */
    override fun cardPay(
        cardId: String,
        cvn: String,
        email: String?,
        callback: BindingCallback,
        mobileChallengeCallback: VerificationCallbacks
    ): Promise<PaymentPollingResult> {
        return eventReporter.traceExecution(
            PaymentAnalyticsProvider.factory.events.cardPay(cardId, psp),
            payInner(cardId, cvn, email, callback, mobileChallengeCallback)
        )
    }

    /**
     * Reuses payInner with no CVN, so on the psp route a token payment always takes the
     * saved-method supply path.
     */
    override fun tokenPay(
        tokenId: String,
        email: String?,
        callback: BindingCallback,
        mobileChallengeCallback: VerificationCallbacks
    ): Promise<PaymentPollingResult> {
        return eventReporter.traceExecution(
            PaymentAnalyticsProvider.factory.events.tokenPay(tokenId, psp),
            payInner(tokenId, null, email, callback, mobileChallengeCallback)
        )
    }

    /**
     * Card type and CVN emptiness are worked out up front for the analytics event only; they do
     * not change the request.
     */
    override fun newCardPay(
        card: NewCard,
        email: String?,
        callback: BindingCallback,
        mobileChallengeCallback: VerificationCallbacks
    ): Promise<PaymentPollingResult> {
        val cardType = CardTypeDetector.instance.detect(card.number).type.toString()
        val cvnEmpty = StringUtil.isNullOrEmpty(card.cvn)
        return eventReporter.traceExecution(
            PaymentAnalyticsProvider.factory.events.newCardPay(
                card.shouldBeStored,
                psp,
                cardType,
                cvnEmpty,
            ),
            checkRequiredPaymentValues(email)
                .flatMap { values ->
                    if (psp) {
                        val cardData = CardDetails(
                            card.number,
                            card.expirationYear,
                            card.expirationMonth,
                            null,
                            card.cvn,
                        )
                        // Psp route: the full card is encrypted on the client and only the token,
                        // keyId and key reach the mobile backend, together with the store flag.
                        return@flatMap tokenizationService.tokenizeCard(cardData, encryptionKey!!).flatMap { tokenizeResponse ->
                            val supplyPaymentRequest = MobileNewCardSupplyRequest(
                                values.purchaseToken,
                                tokenizeResponse.result.token,
                                tokenizeResponse.result.keyId,
                                encryptionKey,
                                card.shouldBeStored
                            )

                            mobileBackendAPI.supply(supplyPaymentRequest).flatMap { response ->
                                when (response.status) {
                                    // A warning status stops the flow: the message (or an empty
                                    // string) is reported and the promise rejects with the whole
                                    // response, without polling.
                                    MobileSupplyPaymentResponse.statuses.warning -> {
                                        eventReporter.report(
                                            PaymentAnalyticsProvider.factory.events.supplyPaymentWarning(response.message ?: ""),
                                        )
                                        reject(BillingServiceError.factory.warningFromSupply(response))
                                    }
                                    else -> waitForRegularPaymentResult(
                                        values.purchaseToken,
                                        callback,
                                        mobileChallengeCallback
                                    )
                                }
                            }
                        }
                    } else {
                        // Non-psp route sends the raw card number, expiry, CVN and store flag with
                        // the payer uid and email.
                        return@flatMap diehardBackendAPI.supplyNewCardPayment(
                            CardPaymentRequest(
                                payer.uid,
                                values.purchaseToken,
                                values.email,
                                card.number,
                                card.expirationMonth,
                                card.expirationYear,
                                card.cvn,
                                card.shouldBeStored,
                            )
                        ).flatMap {
                            waitForRegularPaymentResult(
                                values.purchaseToken,
                                callback,
                                mobileChallengeCallback
                            )
                        }
                    }
                }
        )
    }

    /**
     * Starts a fresh SBP payment and always polls with resolveOnSuccess, so the result comes only
     * once the payment succeeds.
     */
    override fun newSbpPay(
        email: String?,
        callback: SbpCallback,
        mobileCallback: VerificationCallbacks
    ): Promise<PaymentPollingResult> {
        return eventReporter.traceExecution(
            PaymentAnalyticsProvider.factory.events.newSbpPay(psp),
            checkRequiredPaymentValues(email).flatMap { values ->
                if (psp) {
                    mobileBackendAPI.supply(NewSbpTokenRequest(values.purchaseToken)).flatMap {
                        waitForSbpPaymentResult(
                            values.purchaseToken,
                            SbpPollingStrategy.resolveOnSuccess,
                            callback,
                            mobileCallback
                        )
                    }
                } else {
                    diehardBackendAPI.supplyNewSbpPayment(
                        NewSbpSupplyRequest(
                            payer.uid,
                            values.purchaseToken,
                            values.email
                        )
                    ).flatMap {
                        waitForSbpPaymentResult(
                            values.purchaseToken,
                            SbpPollingStrategy.resolveOnSuccess,
                            callback,
                            mobileCallback
                        )
                    }
                }
            }
        )
    }

    /**
     * Same as newSbpPay but with an SbpQrRequest on the psp route and the caller's polling
     * strategy.
     */
    override fun sbpPay(
        strategy: SbpPollingStrategy,
        email: String?,
        callback: SbpCallback,
        mobileChallengeCallback: VerificationCallbacks
    ): Promise<PaymentPollingResult> {
        return eventReporter.traceExecution(
            PaymentAnalyticsProvider.factory.events.sbpPay(psp),
            checkRequiredPaymentValues(email).flatMap { values ->
                if (psp) {
                    mobileBackendAPI.supply(SbpQrRequest(values.purchaseToken)).flatMap {
                        waitForSbpPaymentResult(
                            values.purchaseToken,
                            strategy,
                            callback,
                            mobileChallengeCallback
                        )
                    }
                } else {
                    diehardBackendAPI.supplySbpPayment(
                        SbpSupplyRequest(
                            payer.uid,
                            values.purchaseToken,
                            values.email
                        )
                    ).flatMap {
                        waitForSbpPaymentResult(
                            values.purchaseToken,
                            strategy,
                            callback,
                            mobileChallengeCallback
                        )
                    }
                }
            }
        )
    }

    /**
     * Polls the already initialized purchase without sending any supply request, so it needs
     * initialization but no email.
     */
    override fun waitForTinkoffCreditResult(
        callback: BindingCallback,
        mobileCallback: VerificationCallbacks
    ): Promise<PaymentPollingResult> {
        return getInitPayment().flatMap {
            waitForRegularPaymentResult(it.purchaseToken, callback, mobileCallback)
        }
    }

    /**
     * Does nothing when no poll is running; otherwise reports the cancel, cancels the token and
     * drops it, and whenFinally later clears the field again.
     */
    override fun cancelPolling() {
        pollingCanceller?.let {
            eventReporter.report(PaymentAnalyticsProvider.factory.events.pollingCancelled())
            it.cancel()
            pollingCanceller = null
        }
    }

    /**
     * Sends a tokenized CVN for a method through the mobile backend whatever the route, and
     * resolves once the backend answers, without starting a status poll.
     */
    override fun supplyCvv(methodId: String, email: String?, cvn: String): Promise<Unit> {
        return checkRequiredPaymentValues(email)
            .flatMap { values ->
                tokenizationService.tokenizeCvn(cvn, encryptionKey!!).flatMap { tokenizeResponse ->
                    mobileBackendAPI.supplyCvv(
                        MobileCvnSupplyRequest(
                            values.purchaseToken,
                            tokenizeResponse.result.keyId,
                            encryptionKey!!,
                            methodId,
                            tokenizeResponse.result.token
                        )
                    )
                }
            }
    }

    /**
     * False until initialization has resolved with a "psp" acquirer.
     */
    open fun isPspEnabled(): Boolean {
        return psp
    }

    /**
     * With a cached tokenId the wallet token is first bound through payBinding and its bindingId
     * is paid as a method; without one the raw wallet token is sent instead.
     */
    open fun googlePay(
        token: String,
        email: String?,
        callback: BindingCallback,
        mobileCallback: VerificationCallbacks
    ): Promise<PaymentPollingResult> {
        return eventReporter.traceExecution(
            PaymentAnalyticsProvider.factory.events.googlePay(psp),
            checkRequiredPaymentValues(email).flatMap { values ->
                if (values.tokenId != null) {
                    return@flatMap payBinding.bindGooglePayToken(token, values.tokenId).flatMap { bindingInfo ->
                        googlePayInner(
                            values,
                            null,
                            bindingInfo.bindingId,
                            callback,
                            mobileCallback
                        )
                    }
                } else {
                    googlePayInner(
                        values,
                        token,
                        null,
                        callback,
                        mobileCallback
                    )
                }
            }
        )
    }

}
