/*
 * Sends a service and a brand under the account's master token and reduces the reply to a Boolean.
 * Builder decodes the body into a RequestCallback of Response or RequestError, and RequestParams
 * turns that into the Boolean. This is why the base class's fourth type argument is Boolean rather
 * than Response. run sends each call through the master-token use case, whose lambda runs the base
 * request. A success gives Response.added, and a failure leaves transform only through an
 * exception.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SimpleBackendRequest
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.TokenHolder
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import com.yandex.passport.common.network.ErrorData.RequestError
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RequestCallbackSerializer
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.network.core.AbstractBackendRequest
import com.yandex.passport.data.network.core.jsonFormat
import com.yandex.passport.data.network.core.throwBackendError

/**
 * Adds this device to the account's subscription service of a brand (POST
 * `/1/bundle/plus/device/add/`, path chosen here: the tree names none), made with the account's
 * master token. The result tells whether the device was added.
 */
class TryAddPlusDeviceRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    responseTransformer: Builder,
    resultTransformer: RequestParams,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase<Arguments, Boolean>,
) : AbstractBackendRequest<TryAddPlusDeviceRequest.Arguments, TryAddPlusDeviceRequest.Response, RequestError, Boolean>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {

    /**
     * Result here is kotlin.Result, because this class names its reply type Response. The use
     * case's return is passed on unchanged.
     */
    override suspend fun run(params: Arguments): Result<Boolean> =
        usingMasterTokenRequestUseCase.run(params, "TryAddPlusDeviceRequest") { super.run(it) }

    data class Arguments(
        val masterToken: MasterToken,
        val environmentData: Environment,
        val locationId: Long,
        val service: String,
        val brand: String,
    ) : TokenHolder {
        /**
         * A null master-token value yields an empty string, so token is never null.
         */
        override val token: String get() = masterToken.value.orEmpty()
    }

    /**
     * status is required. added defaults to false, so a success reply without it reads as not
     * added.
     */
    @Serializable
    data class Response(
        val status: String,
        val added: Boolean = false,
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Arguments> {
        override suspend fun createRequest(params: Arguments): Request {
            val requester = requestCreator.createRequester(params.environmentData, params.locationId)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/plus/device/add/")
                // The master token goes in Ya-Consumer-Authorization with the OAuth prefix.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.token}")
                addFormField("service", params.service)
                addFormField("brand", params.brand)
                // Placed before build() so the common query parameters and headers are in the
                // Request.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }

    /** Reads the reply as JSON: the status, or the backend's errors. */
    class Builder : com.yandex.passport.data.network.core.ResponseTransformer<Response, RequestError> {
        /**
         * Reads the body string once and decodes all of it with a RequestCallbackSerializer over
         * Response and RequestError.
         */
        override fun parseResponse(response: okhttp3.Response): RequestCallback<Response, RequestError> =
            jsonFormat.decodeFromString(
                RequestCallbackSerializer(Response.serializer(), RequestError.serializer()),
                response.readBodyString()
            )
    }

    /** Whether the device was added; a failure reply is thrown as the exception its first error names. */
    class RequestParams : com.yandex.passport.data.network.core.ResultTransformer<Arguments, Response, RequestError, Boolean> {
        /**
         * Example: a Success holding Response(status, added = true) gives true. A Failure whose
         * first error throws never reaches the later errors.
         */
        override fun transform(params: Arguments, result: RequestCallback<Response, RequestError>): Boolean = when (result) {
            is RequestCallback.Success -> result.value.added
            is RequestCallback.Failure -> {
                // throwBackendError is tried on each error in list order, and the first one that
                // throws ends transform.
                result.errorData.errors.forEach { it.throwBackendError() }
                // Reached only when the list is empty or no entry threw; error() then throws
                // IllegalStateException with the list in its message.
                error("Internal error: Can't throw exception for error list ${result.errorData.errors}")
            }
        }
    }
}
