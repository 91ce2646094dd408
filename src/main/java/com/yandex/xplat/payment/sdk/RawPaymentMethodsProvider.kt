/*
 * Fetches the raw payment-method list from the mobile backend, maps the response into an
 * AvailableMethods value and hands that to the decorator. The resulting promise goes to the event
 * reporter's traceExecution together with the payment-methods event.
 */
package com.yandex.xplat.payment.sdk

import unnamed.PaymentEventReporter
import unnamed.PaymentMethodsDecorator
import unnamed.Promise
import unnamed.RawPaymentMethodsRequest
import unnamed.isMethodEnabled

internal class RawPaymentMethodsProvider(
    private val mobileBackendApi: MobileBackendApi,
    private val showSbpTokensFlag: ShowSbpTokensFlag,
    private val eventReporter: PaymentEventReporter,
    private val paymentMethodsDecorator: PaymentMethodsDecorator
) {
    fun paymentMethods(): Promise<AvailableMethods> {
        val rawPaymentMethodsRequest = RawPaymentMethodsRequest(showSbpTokensFlag)

        // Cash is always set to unavailable here. The two SBP flags come from the response's
        // "sbp_qr" and "sbp_token" entries, while showSbpTokensFlag only shapes the request.
        return eventReporter.traceExecution(
            PaymentAnalyticsProvider.events.paymentMethodsEvent(),
            mobileBackendApi.rawPaymentMethods(rawPaymentMethodsRequest)
                .map { response ->
                    AvailableMethods(
                        response.paymentMethods(),
                        response.applePaySupported(),
                        response.googlePaySupported(),
                        response.isMethodEnabled("sbp_qr"),
                        response.isMethodEnabled("sbp_token"),
                        isCashAvailable = false
                    )
                }
                .flatMap { methods ->
                    this.paymentMethodsDecorator.decorate(methods)
                }
        )
    }
}
