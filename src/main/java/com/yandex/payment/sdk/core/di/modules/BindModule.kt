/*
 * Builds the card-binding objects through plain factory methods that keep no state, so each call
 * returns a new instance. The calls chain in a fixed order. provideTokenizationService and
 * createCardDataCipher supply inputs for provideBindingService. Its BindingService goes into
 * createBindingModel. That model, with an SbpApi and BindCallbacks, goes into createBindApi.
 */
package com.yandex.payment.sdk.core.di.modules

import android.content.Context
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.impl.bind.BindApiImpl
import com.yandex.payment.sdk.core.impl.bind.BindingModel
import com.yandex.payment.sdk.core.impl.bind.DefaultCardDataCipher
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.xplat.common.JsonSerializer
import com.yandex.xplat.payment.sdk.BindingService
import com.yandex.xplat.payment.sdk.DiehardBackendApi
import com.yandex.xplat.payment.sdk.MobileBackendApi
import com.yandex.xplat.payment.sdk.PollingConfig
import com.yandex.xplat.payment.sdk.TokenizationService
import java.util.UUID
import unnamed.DataConverters
import unnamed.PaymentEventReporter
import unnamed.PaymentEnvironment
import unnamed.CardDataCipher
import unnamed.SbpApi
import unnamed.BindCallbacks

internal class BindModule {

    /**
     * Last step of the chain: takes the model from createBindingModel together with the SBP API
     * and the callbacks.
     */
    fun createBindApi(
            bindingModel: BindingModel,
            sbpBindingService: SbpApi,
            paymentCallbacks: BindCallbacks): BindApiImpl =
        BindApiImpl(bindingModel, sbpBindingService, paymentCallbacks)

    /**
     * Converts payer and merchant to the xplat info types through DataConverters and passes every
     * other argument through unchanged, a null currency included. The arguments follow the
     * BindingService constructor order, where the UUID lambda sits just before pollingConfig.
     */
    fun provideBindingService(
            payer: Payer,
            merchant: Merchant,
            currency: String?,
            regionId: Int,
            useVerificationStatusPolling: Boolean,
            pollingConfig: PollingConfig,
            cardDataCipher: CardDataCipher,
            tokenizationService: TokenizationService,
            mobileBackendApi: MobileBackendApi,
            diehardBackendApi: DiehardBackendApi,
            eventReporter: PaymentEventReporter,
            paymentEnvironment: PaymentEnvironment,
    ): BindingService =
        BindingService(
                DataConverters.toPayerInfo(payer),
                DataConverters.toMerchantInfo(merchant),
                JsonSerializer(),
                cardDataCipher,
                tokenizationService,
                mobileBackendApi,
                diehardBackendApi,
                currency,
                regionId,
                useVerificationStatusPolling,
                eventReporter,
                paymentEnvironment,
                { UUID.randomUUID().toString() },
                pollingConfig
        )


    fun createBindingModel(
            cardBindingService: BindingService
    ): BindingModel = BindingModel(cardBindingService)

    /**
     * The lambda returns a new random UUID string each time it is invoked, not one fixed value.
     */
    fun provideTokenizationService(
            diehardBackendApi: DiehardBackendApi,
            eventReporter: PaymentEventReporter
    ): TokenizationService = TokenizationService({ UUID.randomUUID().toString() }, diehardBackendApi, eventReporter)

    /**
     * Returned as CardDataCipher so it fits the cardDataCipher parameter of provideBindingService.
     */
    fun createCardDataCipher(context: Context, config: LibraryBuildConfig): CardDataCipher =
            DefaultCardDataCipher(config, context.resources)

}
