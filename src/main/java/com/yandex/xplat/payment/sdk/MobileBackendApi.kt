/*
 * Sends mobile payment backend requests through a shared NetworkService and turns each JSON reply
 * into a typed response. The companion create builds that service from an ordered interceptor list
 * and an error processor that can drop the current authorization token, then passes it and an
 * event reporter to the constructor. Each endpoint method hands networkService.execute its
 * request, a parser closure and a retry strategy, either retryOnce or noRetry. checkPayment also
 * runs its call inside withRetryLogic, and supplyCvv reports analytics events for success and
 * failure.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.NetworkIntermediate
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.reject
import unnamed.AuthInterceptor
import unnamed.CheckVerificationRequest
import unnamed.CheckMobileRequest
import unnamed.CheckPaymentRequest
import unnamed.PaymentEventReporter
import unnamed.FeatureFlagsRequest
import unnamed.HttpNetwork
import unnamed.InitPaymentRequest
import unnamed.InitVerificationRequest
import unnamed.ItemCodec
import unnamed.MetricUuidProvider
import unnamed.PartitionInterceptor
import unnamed.PaymentStateProvider
import unnamed.PlatformHeadersInterceptor
import unnamed.Promise
import unnamed.RawPaymentMethodsRequest
import unnamed.RequestHeadersInterceptor
import unnamed.RequestInterceptor
import unnamed.SbpRedirectRequest
import unnamed.SbpTokenRequest
import unnamed.SbpTokenRequestBase
import unnamed.SbpVerifyRequest
import unnamed.StatusRequest
import unnamed.V2VerifyRequest
import unnamed.resultValue

/**
 * Every endpoint method is open, so a subclass can override a single call and still use the same
 * networkService and eventReporter.
 */
open class MobileBackendApi(private val networkService: NetworkService, private val eventReporter: PaymentEventReporter) {
    companion object {
        fun create(
                network: HttpNetwork,
                serializer: ItemCodec,
                serviceToken: String,
                authorizationService: PaymentStateProvider,
                platform: ClientPlatform,
                version: String,
                forceCVV: Boolean,
                passportToken: String?,
                partition: String?,
                userUuid: MetricUuidProvider?,
                deviceId: String?,
                divKitVersion: String?,
                eventReporter: PaymentEventReporter,
                networkInterceptors: List<RequestInterceptor>): MobileBackendApi {

            // Built-in interceptors go into the list in a fixed order. The authorization value is
            // given as a lambda, so resolveAuthorization runs whenever the interceptor calls it,
            // not once here at construction.
            val interceptors = mutableListOf<RequestInterceptor>(
                    MobileBackendNetworkInterceptor({ authorizationService.resolveAuthorization() }, serviceToken, deviceId),
                    PlatformHeadersInterceptor(platform, version, divKitVersion),
                    RequestHeadersInterceptor(forceCVV),
                    AuthInterceptor(passportToken),
                    PartitionInterceptor(partition)
            )

            // The uuid interceptor is added only when a provider is supplied. map<String?> widens
            // the resolved uuid to a nullable String promise for the interceptor's lambda.
            if (userUuid != null) {
                interceptors.add(UserUuidInterceptor({ userUuid.resolveUuid().map<String?> { it } }))
            }

            // Caller-supplied interceptors are appended after all the built-in ones and keep their
            // own relative order. An empty list adds nothing.
            networkInterceptors.forEach {
                interceptors.add(it)
            }

            val intermediate = NetworkIntermediate(network, interceptors)
            // The error processor gets a callback that drops the current token from
            // authorizationService. MobileBackendErrorProcessor decides when that callback runs.
            val errorProcessor = MobileBackendErrorProcessor({ authorizationService.dropCurrentToken() })
            val service = NetworkService(intermediate, serializer, errorProcessor)
            return MobileBackendApi(service, eventReporter)
        }
    }

    open fun initializePayment(request: InitPaymentRequest): Promise<InitPaymentResponse> {
        // Payment initialization uses retryOnce, unlike the check and supply calls, which use
        // noRetry.
        return networkService.execute(request, { InitPaymentResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    open fun fetchFeatureFlags(request: FeatureFlagsRequest): Promise<JsonItem> {
        // resultValue(it) is the parser here, so no typed model is built and callers get that
        // JsonItem.
        return networkService.execute(request, { resultValue(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    open fun checkPayment(request: CheckPaymentRequest): Promise<CheckMobilePaymentResponse> {
        // The inner execute uses noRetry. Any repetition of the request comes from withRetryLogic,
        // which receives the "check_payment_v2" label and the eventReporter.
        return withRetryLogic("check_payment_v2", eventReporter, {
            networkService.execute(request, { CheckMobilePaymentResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.noRetry)
        })
    }

    open fun checkVerification(request: CheckVerificationRequest): Promise<CheckVerificationResponse> {
        // The verification status checks use noRetry, so a failed request is rejected on its first
        // attempt.
        return networkService.execute(request, { CheckVerificationResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun checkVerificationV2(request: CheckMobileRequest): Promise<CheckMobilePaymentResponse> {
        return networkService.execute(request, { CheckMobilePaymentResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun rawPaymentMethods(request: RawPaymentMethodsRequest): Promise<RawPaymentMethodsResponse> {
        // Payment method listing is fetched with retryOnce and parsed into
        // RawPaymentMethodsResponse.
        return networkService.execute(request, { RawPaymentMethodsResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    // Reports success or failure of supplying the CVV before passing the result on.
    open fun supplyCvv(request: SbpTokenRequestBase): Promise<Unit> {
        return networkService.execute(request, { MobileSupplyPaymentResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)
                .map { eventReporter.trackEvent(PaymentAnalyticsProvider.events.cvvSupplied()) }
                .recover { error: YSError ->
                    eventReporter.trackEvent(PaymentAnalyticsProvider.events.cvvSupplyFailed(error.message))
                    // Rejecting again after tracking cvvSupplyFailed keeps the promise failed, so
                    // callers still see the original error. The success branch drops the parsed
                    // response, so callers learn only that supplying the CVV succeeded.
                    reject(error)
                }
    }

    open fun supply(request: SbpTokenRequestBase): Promise<MobileSupplyPaymentResponse> {
        // Takes the same request type and uses the same parser as supplyCvv, but with noRetry and
        // no analytics events. It returns the parsed MobileSupplyPaymentResponse to the caller.
        return networkService.execute(request, { MobileSupplyPaymentResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun initVerification(request: InitVerificationRequest): Promise<InitVerificationResponse> {
        return networkService.execute(request, { InitVerificationResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    /**
     * Each SBP and binding call from here to the end of the class uses retryOnce.
     */
    open fun bindSbpToken(request: SbpRedirectRequest): Promise<BindSbpTokenResponse> {
        return networkService.execute(request, { BindSbpTokenResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    open fun verifySbpPayment(request: SbpVerifyRequest): Promise<VerifySbpPaymentResponse> {
        return networkService.execute(request, { VerifySbpPaymentResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    open fun unbindSbpToken(request: SbpTokenRequest): Promise<BaseSbpResponse> {
        // The parser is BaseSbpResponse.baseFromJsonItem rather than a fromJsonItem, and the
        // result is typed as BaseSbpResponse.
        return networkService.execute(request, { BaseSbpResponse.baseFromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    open fun verifyBinding(request: StatusRequest): Promise<VerifyBindingResponse> {
        return networkService.execute(request, { VerifyBindingResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    open fun verifyBindingV2(request: V2VerifyRequest): Promise<V2VerifyBindingResponse> {
        return networkService.execute(request, { V2VerifyBindingResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }
}
