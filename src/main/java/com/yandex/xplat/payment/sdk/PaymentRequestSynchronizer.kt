/*
 * Wraps the billing service so that loading and paying calls wait for the payment-initialization
 * response that starts when the object is created. loadPaymentMethods and loadSettings derive the
 * available methods and the settings from that response. The pay methods chain their billing calls
 * after it resolves. reloadInitPayment swaps in a new initialization marked as a new attempt:
 * calls made afterwards chain on it, while promises obtained earlier keep the old one.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.all
import unnamed.ApplePayProcessing
import unnamed.BillingServicing
import unnamed.BindingCallback
import unnamed.PaymentEventReporter
import unnamed.GooglePayProcessing
import unnamed.PaymentMethods
import unnamed.PaymentMethodsDecorator
import unnamed.Promise
import unnamed.SbpCallback
import unnamed.VerificationCallbacks

/**
 * Синхронизирует получение ответа на инициацию платежа с остальными вызовами.
 */
class PaymentRequestSynchronizer(private val billingProcessing: BillingServicing, private val googlePayProcessing: GooglePayProcessing?, private val applePayProcessing: ApplePayProcessing?, private val eventReporter: PaymentEventReporter, private val paymentMethodsDecorator: PaymentMethodsDecorator, private val initializationParams: AuthIds, private val credit: Boolean) {

    /**
     * Initialization starts at construction as a first attempt; this is a var so that
     * reloadInitPayment can replace it.
     */
    private var paymentResponse: Promise<InitPaymentResponse> = billingProcessing.initialization(initializationParams, credit, isNewAttempt = false)

    /**
     * Stops the billing service's polling and leaves the stored initialization response untouched.
     */
    fun cancelProcessing() {
        billingProcessing.cancelPolling()
    }

    fun loadPaymentDetails(): Promise<PaymentDetails> {
        // Both loads map the same response. The casts below assume all returns results in input
        // order, so index 0 holds the methods and index 1 the settings; reordering the list would
        // break them.
        return all(listOf(loadPaymentMethods().map{ res -> res as Any }, loadSettings().map{ res -> res as Any })).map{ res ->
            val methods = res[0] as AvailableMethods
            val settings = res[1] as PaymentSettings
            return@map PaymentDetails(methods, settings)
        }
    }

    fun loadPaymentMethods(): Promise<AvailableMethods> {
        // Apple Pay and Google Pay are offered only when the response requires them and a matching
        // processing object was supplied. Cash is never offered from here.
        return paymentResponse.map { response ->
            return@map AvailableMethods(
                paymentMethods = response.paymentMethods,
                isApplePayAvailable = response.applePayRequired && applePayProcessing != null,
                isGooglePayAvailable = response.googlePayRequired && googlePayProcessing != null,
                isSpbQrAvailable = PaymentMethods.isMethodEnabled(response, "sbp_qr"),
                isNewSbpTokenAvailable = PaymentMethods.isMethodEnabled(response, "sbp_token"),
                isCashAvailable = false
            )
        }.flatMap{ methods ->
            paymentMethodsDecorator.decorate(methods)
        }.map { decoratedMethods ->
            eventReporter.report(PaymentAnalyticsProvider.factory.events.resolvedAvailableMethods(decoratedMethods))
            decoratedMethods
        }
    }

    fun loadSettings(): Promise<PaymentSettings> {
        // The acquirer is matched by comparing each Acquirer constant's string form with the
        // response value, so an unmatched or missing value yields null.
        return paymentResponse.map { response ->
            return@map PaymentSettings(
                total = response.amount,
                currency = response.currency,
                licenseURL = response.licenseUrl,
                acquirer = Acquirer.values().firstOrNull { it.toString() == response.acquirer },
                environment = response.environment,
                merchantInfo = response.merchantInfo,
                payMethodMarkup = response.paymethodMarkup,
                creditFormUrl = response.creditFormUrl,
                legalForSbpQr = response.legalForSbpQr)
        }
    }

    /**
     * Waits for initialization to resolve, then starts the new-card payment; the response value
     * itself is not passed to the billing call.
     */
    fun payWithNewCard(card: NewCard, email: String?, callback: BindingCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return paymentResponse.flatMap { response -> billingProcessing.newCardPay(card, email, callback, mobileCallback) }
    }

    fun paySbp(email: String?, callback: SbpCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return paymentResponse.flatMap { response -> billingProcessing.newSbpPay(email, callback, mobileCallback) }
    }

    /**
     * Same pattern for a saved card, identified by its method id and paid with the given CVN.
     */
    fun payWithSavedCard(methodId: String, cvn: String, email: String?, callback: BindingCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return paymentResponse.flatMap { response -> billingProcessing.cardPay(methodId, cvn, email, callback, mobileCallback) }
    }

    /**
     * Starts a fresh initialization flagged as a new attempt and stores it, so later loads and
     * payments use the new response.
     */
    fun reloadInitPayment(): Promise<InitPaymentResponse> {
        paymentResponse = billingProcessing.initialization(initializationParams, credit, isNewAttempt = true)
        return paymentResponse
    }

    /**
     * Waits for initialization, then runs the SBP payment driven by the given polling strategy.
     */
    fun payWithSbpStrategy(strategy: SbpPollingStrategy, email: String?, callback: SbpCallback, mobileChallengeCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return paymentResponse.flatMap { response -> billingProcessing.sbpPay(strategy, email, callback, mobileChallengeCallback) }
    }

    fun payWithSbpToken(tokenId: String, email: String?, callback: BindingCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return paymentResponse.flatMap { response -> billingProcessing.tokenPay(tokenId, email, callback, mobileCallback) }
    }

    /**
     * Unlike the pay methods, this calls the billing service at once, without waiting for the
     * initialization response.
     */
    fun verifyCard(methodId: String, cvn: String, email: String?): Promise<Unit> {
        return billingProcessing.supplyCvv(methodId, email, cvn)
    }

    /**
     * Waits for initialization, then waits for the credit result, passing challenges to the given
     * callbacks.
     */
    fun waitForTinkoffCreditResult(challengeCallback: BindingCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return paymentResponse.flatMap { response ->
            billingProcessing.waitForTinkoffCreditResult(challengeCallback, mobileCallback)
        }
    }
}
