package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.all
import unnamed.ApplePayProcessing
import unnamed.BillingProcessing
import unnamed.BindingCallback
import unnamed.EventReporter3
import unnamed.GooglePayProcessing
import unnamed.PaymentMethods
import unnamed.PaymentMethodsDecorator
import unnamed.Promise
import unnamed.SbpCallback
import unnamed.UnitValue
import unnamed.VerificationCallbacks

/**
 * Синхронизирует получение ответа на инициацию платежа с остальными вызовами.
 */
class PaymentRequestSynchronizer(private val billingProcessing: BillingProcessing, private val googlePayProcessing: GooglePayProcessing?, private val applePayProcessing: ApplePayProcessing?, private val eventReporter: EventReporter3, private val paymentMethodsDecorator: PaymentMethodsDecorator, private val initializationParams: AuthIds, private val credit: Boolean) {

    /**
     * Payment initiation starts when the object is constructed, without forcing. Every pay call
     * and load waits on this shared promise, so building methods and settings never starts another
     * initiation.
     */
    private var paymentResponse: Promise<InitPaymentResponse> = billingProcessing.initPayment(initializationParams, credit, forced = false)

    fun cancelProcessing() {
        billingProcessing.cancelProcessing()
    }

    fun loadPaymentDetails(): Promise<PaymentDetails> {
        // all keeps list order, so index 0 holds the methods and index 1 the settings. Reordering
        // the list requires swapping these casts.
        return all(listOf(loadPaymentMethods().map{ res -> res as Any }, loadSettings().map{ res -> res as Any })).map{ res ->
            val methods = res[0] as AvailableMethods
            val settings = res[1] as PaymentSettings
            return@map PaymentDetails(methods, settings)
        }
    }

    fun loadPaymentMethods(): Promise<AvailableMethods> {
        // Apple Pay and Google Pay are offered only when the response requires them and a matching
        // processing object was supplied. The old SBP token is never offered from here.
        return paymentResponse.map { response ->
            return@map AvailableMethods(
                paymentMethods = response.paymentMethods,
                applePayAvailable = response.applePayRequired && applePayProcessing != null,
                googlePayAvailable = response.googlePayRequired && googlePayProcessing != null,
                spbQrAvailable = PaymentMethods.isMethodEnabled(response, "sbp_qr"),
                newSbpTokenAvailable = PaymentMethods.isMethodEnabled(response, "sbp_token"),
                oldSbpTokenAvailable = false
            )
        }.flatMap{ methods ->
            paymentMethodsDecorator.decorate(methods)
        }.map { decoratedMethods ->
            eventReporter.report(PaymentAnalyticsProvider.getFactory().createAvailableMethodsEvent(decoratedMethods))
            // The analytics event reports the methods after decoration, not the raw response.
            decoratedMethods
        }
    }

    fun loadSettings(): Promise<PaymentSettings> {
        return paymentResponse.map { response ->
            return@map PaymentSettings(
                total = response.total,
                currency = response.currency,
                licenseURL = response.licenseUrl,
                acquirer = response.acquirer,
                environment = response.environment,
                merchantInfo = response.merchantInfo,
                payMethodMarkup = response.paymethodMarkup,
                creditFormUrl = response.creditFormUrl,
                legalForSbpQr = response.legalForSbpQr)
        }
    }

    fun payWithNewCard(card: NewCard, email: String?, callback: BindingCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        // The response is unused. flatMap only delays the billing call until initiation has
        // resolved.
        return paymentResponse.flatMap { response -> billingProcessing.payWithNewCard(card, email, callback, mobileCallback) }
    }

    fun paySbp(email: String?, callback: SbpCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return paymentResponse.flatMap { response -> billingProcessing.paySbp(email, callback, mobileCallback) }
    }

    fun payWithSavedCard(methodId: String, cvn: String, email: String?, callback: BindingCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return paymentResponse.flatMap { response -> billingProcessing.payWithSavedCard(methodId, cvn, email, callback, mobileCallback) }
    }

    fun reloadInitPayment(): Promise<InitPaymentResponse> {
        // Forces a new initiation and replaces the shared promise. Calls made afterwards wait on
        // the new one. Calls already chained keep waiting on the old one.
        paymentResponse = billingProcessing.initPayment(initializationParams, credit, forced = true)
        return paymentResponse
    }

    fun payWithSbpStrategy(strategy: SbpPollingStrategy, email: String?, callback: SbpCallback, mobileChallengeCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return paymentResponse.flatMap { response -> billingProcessing.payWithSbpStrategy(strategy, email, callback, mobileChallengeCallback) }
    }

    fun payWithSbpToken(tokenId: String, email: String?, callback: BindingCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return paymentResponse.flatMap { response -> billingProcessing.payWithSbpToken(tokenId, email, callback, mobileCallback) }
    }

    fun verifyCard(methodId: String, cvn: String, email: String?): Promise<UnitValue> {
        // Unlike the pay calls, this does not wait for initiation. Note that billingProcessing
        // takes email before cvn.
        return billingProcessing.verifyCard(methodId, email, cvn)
    }

    fun waitForTinkoffCreditResult(challengeCallback: BindingCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        return paymentResponse.flatMap { response ->
            billingProcessing.waitForTinkoffCreditResult(challengeCallback, mobileCallback)
        }
    }
}
