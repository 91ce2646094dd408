package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.resolve
import unnamed.PaymentMethodsDecorator
import unnamed.PaymentMethodsFilterModel
import unnamed.Promise

/** Cuts the backend's methods down to the kinds the filter allows. */
class FilterPaymentMethodsDecorator(private val filter: PaymentMethodsFilterModel) : PaymentMethodsDecorator {
    override fun decorate(methods: AvailableMethods): Promise<AvailableMethods> {
        val stored = methods.paymentMethods.filter {
            when (it.paymentMethodType) {
                PaymentMethodType.Card -> filter.isStoredCardAvailable
                PaymentMethodType.SbpToken -> filter.isSBPAvailable
                PaymentMethodType.YandexBank -> filter.isYandexBankAvailable
            }
        }
        return resolve(
            methods.toBuilder()
                .setPaymentMethods(stored)
                .setApplePayAvailable(methods.isApplePayAvailable && filter.isApplePayAvailable)
                .setGooglePayAvailable(methods.isGooglePayAvailable && filter.isGooglePayAvailable)
                .setSpbQrAvailable(methods.isSpbQrAvailable && filter.isSBPAvailable)
                .setNewSbpTokenAvailable(methods.isNewSbpTokenAvailable && filter.isSBPAvailable)
                .setCashAvailable(methods.isCashAvailable && filter.isCashAvailable)
                .build()
        )
    }
}
