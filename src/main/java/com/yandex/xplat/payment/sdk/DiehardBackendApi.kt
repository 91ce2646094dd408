package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.NetworkIntermediate
import com.yandex.xplat.common.decodeJsonItem
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import unnamed.AuthInterceptor
import unnamed.BindCardRequest
import unnamed.PaymentEventReporter
import unnamed.HttpNetwork
import unnamed.ItemCodec
import unnamed.PartitionInterceptor
import unnamed.PaymentStateProvider
import unnamed.RequestInterceptor
import unnamed.BindNewCardRequest
import unnamed.GooglePaySupplyRequest
import unnamed.CardPaymentRequest
import unnamed.NewSbpSupplyRequest
import unnamed.SavedMethodSupplyRequest
import unnamed.SbpSupplyRequest
import unnamed.TokenizeRequest
import unnamed.SupplyPaymentDataRequest
import unnamed.FileResult
import unnamed.Promise
import unnamed.PurchaseCheckRequest
import unnamed.UnbindCardRequest

/** A card bound by diehard: its binding (payment method) id. */
class BindCardResponse(status: String, statusCode: String?, statusDescription: String?, val bindingId: String) :
    DiehardResponse(status, statusCode, statusDescription) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<BindCardResponse> = decodeJsonItem(item) {
            val base = DiehardResponse.fromJsonItem(it).getValue()
            BindCardResponse(base.status, base.statusCode, base.statusDescription, it.castAsMap().getString("payment_method"))
        }
    }
}

/**
 * The card data backend (diehard): binds and unbinds cards and tells a purchase's status. A reply
 * whose status is not "success" fails the call with the backend's code and description.
 */
open class DiehardBackendApi(private val networkService: NetworkService) {
    companion object {
        /**
         * The client as the SDK builds it (APIBuilder): the passport token and partition headers, then the
         * caller's interceptors; an authorization error drops the payer's exchanged token.
         */
        fun create(
            network: HttpNetwork,
            serializer: ItemCodec,
            passportToken: String?,
            partition: String?,
            eventReporter: PaymentEventReporter,
            authorizationService: PaymentStateProvider,
            networkInterceptors: List<RequestInterceptor>,
        ): DiehardBackendApi {
            val interceptors = listOf(AuthInterceptor(passportToken), PartitionInterceptor(partition)) + networkInterceptors
            val errorProcessor = MobileBackendErrorProcessor({ authorizationService.dropCurrentToken() })
            return DiehardBackendApi(NetworkService(NetworkIntermediate(network, interceptors), serializer, errorProcessor))
        }
    }

    open fun unbindCard(request: UnbindCardRequest): Promise<UnbindCardResponse> =
        networkService.execute(request, { UnbindCardResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.noRetry).flatMap { checked(it) }

    open fun bindCard(request: BindCardRequest): Promise<BindCardResponse> =
        networkService.execute(request, { BindCardResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.noRetry).flatMap { checked(it) }

    /** Binds a card whose number and CVN come encrypted (the payer's OAuth token authorizes it). */
    open fun bindNewCard(request: BindNewCardRequest): Promise<BindCardResponse> =
        networkService.execute(request, { BindCardResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.noRetry).flatMap { checked(it) }

    /** Binds a Google Pay token (PayBindingService). */
    open fun bindGooglePayToken(request: BindGooglePayTokenRequest): Promise<BindCardResponse> =
        networkService.execute(request, { BindCardResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.noRetry).flatMap { checked(it) }

    open fun checkPayment(request: PurchaseCheckRequest): Promise<CheckPaymentResponse> =
        networkService.execute(request, { CheckPaymentResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)

    open fun supplyGooglePayPayment(request: GooglePaySupplyRequest): Promise<DiehardResponse> = supply(request)
    open fun supplySavedMethodPayment(request: SavedMethodSupplyRequest): Promise<DiehardResponse> = supply(request)
    open fun supplyNewCardPayment(request: CardPaymentRequest): Promise<DiehardResponse> = supply(request)
    open fun supplyNewSbpPayment(request: NewSbpSupplyRequest): Promise<DiehardResponse> = supply(request)
    open fun supplySbpPayment(request: SbpSupplyRequest): Promise<DiehardResponse> = supply(request)

    private fun supply(request: SupplyPaymentDataRequest): Promise<DiehardResponse> =
        networkService.execute(request, { DiehardResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.noRetry).flatMap { checked(it) }

    /** The same check for a binding's purchase: the reply carries the bound method (and SBP's member id). */
    open fun checkBindingPayment(request: PurchaseCheckRequest): Promise<CheckBindingPaymentResponse> =
        networkService.execute(request, { CheckBindingPaymentResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)

    /** Turns card data (or a CVN alone) into the token a payment or binding carries (`v2/tokenize`). */
    open fun tokenize(request: TokenizeRequest): Promise<TokenizeResponse> =
        networkService.execute(request, { TokenizeResponse.fromJsonItem(it) }, NetworkServiceRetryingStrategy.noRetry)

    private fun <T : DiehardResponse> checked(response: T): Promise<T> =
        if (response.status == "success") resolve(response)
        else reject(
            ExternalConvertibleError(
                ExternalErrorKind.internal_error, ExternalErrorTrigger.diehard, null, response.status,
                "Diehard failure: ${response.statusCode ?: "unknown"} ${response.statusDescription.orEmpty()}".trim(),
            )
        )
}
