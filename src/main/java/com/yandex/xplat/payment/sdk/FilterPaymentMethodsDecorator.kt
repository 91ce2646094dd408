/*
 * Removes from the backend's available payment methods the kinds that the filter model hides, and
 * returns the result as an already resolved promise.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.resolve
import unnamed.PaymentMethodsDecorator
import unnamed.PaymentMethodsFilterModel
import unnamed.Promise

/** Leaves out of the backend's methods the kinds the filter hides. */
class FilterPaymentMethodsDecorator(private val filter: PaymentMethodsFilterModel) : PaymentMethodsDecorator {
    override fun decorate(methods: AvailableMethods): Promise<AvailableMethods> {
        // Because this when is the lambda's result, it must cover every PaymentMethodType, so a
        // new type needs a branch here for the code to compile.
        val stored = methods.paymentMethods.filter {
            when (it.paymentMethodType) {
                PaymentMethodType.Card -> !filter.isStoredCardHidden
                PaymentMethodType.SbpToken -> !filter.isSBPHidden
                PaymentMethodType.YandexBank -> !filter.isYandexBankHidden
            }
        }
        // Each flag is ANDed with the backend's value, so the filter can only hide a method and
        // never enables one. isSBPHidden hides stored SBP tokens, SBP QR and new SBP tokens
        // together.
        return resolve(
            methods.toBuilder()
                .setPaymentMethods(stored)
                .setApplePayAvailable(methods.isApplePayAvailable && !filter.isApplePayHidden)
                .setGooglePayAvailable(methods.isGooglePayAvailable && !filter.isGooglePayHidden)
                .setSpbQrAvailable(methods.isSpbQrAvailable && !filter.isSBPHidden)
                .setNewSbpTokenAvailable(methods.isNewSbpTokenAvailable && !filter.isSBPHidden)
                .setCashAvailable(methods.isCashAvailable && !filter.isCashHidden)
                .build()
        )
    }
}
