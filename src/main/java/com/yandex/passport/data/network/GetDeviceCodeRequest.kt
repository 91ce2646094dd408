package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorData.RequestError
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.JsonResponseTransformer
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SuspendingRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import com.yandex.passport.data.network.core.AbstractBackendRequest
import com.yandex.passport.data.network.core.ErrorThrowingTransformer

/**
 * Starts a device sign-in (the OAuth device flow): the backend gives the code this device keeps,
 * the code the user types on another device and where (POST `/1/device/code`, path chosen here:
 * the tree names none).
 */
class GetDeviceCodeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    responseTransformer: ResponseTransformer,
    resultTransformer: ErrorHandler,
) : AbstractBackendRequest<GetDeviceCodeRequest.Params, GetDeviceCodeRequest.Result, RequestError, GetDeviceCodeRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {

    data class Params(
        val environment: Environment,
        val clientId: String,
        val deviceName: String?,
    )

    @Serializable
    data class Result(
        @SerialName("device_code") val deviceCode: String,
        @SerialName("user_code") val userCode: String,
        @SerialName("verification_url") val verificationUrl: String,
        @SerialName("expires_in") val expiresIn: Int = 0,
        val interval: Int = 0,
    )

    /** Reads the reply as JSON: the codes, or the backend's errors. */
    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Result, RequestError> by
        JsonResponseTransformer(Result.serializer(), RequestError.serializer())

    /** The codes as they came; a failure reply is thrown as the exception its first error names. */
    class ErrorHandler : com.yandex.passport.data.network.core.ResultTransformer<Params, Result, RequestError, Result> by
        ErrorThrowingTransformer()

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            val requester = requestCreator.createRequester(params.environment, 0L)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/device/code")
                addFormField("client_id", params.clientId)
                addFormField("device_name", params.deviceName)
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
