/*
 * Registers a phonish account for an existing track and returns its tokens together with the
 * user's info. RequestFactory turns Params into a form request with the track id and the common
 * backend query. The SimpleBackendRequest base sends it through the retrying OkHttp use case.
 * ResponseTransformer then decodes the reply into the Result envelope and, on success, builds
 * RegisterPhonishResult. The user info comes from the same body, the ETag header and the current
 * clock time.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.Clock
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorData.RequestError
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.common.network.map
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SimpleBackendRequest
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.jsonFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/**
 * Register phonish request
 */
class RegisterPhonishRequest internal constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<RegisterPhonishRequest.Params, RegisterPhonishRequest.RegisterPhonishResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer
) {

    /**
     * Input for one registration: the environment picks the backend host, and trackId names the
     * track being registered.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
    )

    /**
     * The caller-facing success value: token fields copied from Result, plus user info parsed from
     * the same reply.
     */
    data class RegisterPhonishResult(
        val status: String,
        val masterToken: String,
        val clientToken: String?,
        val userInfo: UserInfoData,
    )

    /**
     * Builds the HTTP request for a Params value; the base request calls it through the overridden
     * requestFactory property.
     */
    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {

        override suspend fun createRequest(params: Params): Request {
            // The requester supplies the base URL for the chosen environment; 0L is passed as its
            // second argument.
            val requester = requestCreator.createRequester(params.environment, 0L)
            val formRequest = FormRequest(requester.baseUrl)
            formRequest.addPath("/1/bundle/mobile/register/phonish/")
            formRequest.addFormField("track_id", params.trackId)
            // Common backend parameters are added after the path and the track_id field, just
            // before the request is built.
            commonBackendQuery.appendTo(formRequest)
            return formRequest.build()
        }
    }

    class ResponseTransformer(
        private val clock: Clock,
    ) : com.yandex.passport.data.network.core.ResponseTransformer<RegisterPhonishResult, RequestError> {

        /**
         * The body is read once into a string and used twice: decoded into the envelope, then
         * passed whole to UserInfoData.parse. The lambda given to map builds RegisterPhonishResult
         * from the decoded Result, while the RequestError type stays as it is. clock.now() is read
         * only when the lambda runs.
         */
        override fun parseResponse(response: Response): RequestCallback<RegisterPhonishResult, RequestError> =
            response.readBodyString().let { responseString ->
                jsonFormat.decodeFromString(
                    RequestCallback.serializer(Result.serializer(), RequestError.serializer()),
                    responseString
                ).map { result ->
                    RegisterPhonishResult(
                        result.status,
                        result.masterToken,
                        result.clientToken,
                        UserInfoData.parse(
                            responseString,
                            response.header("ETag"),
                            clock.now()
                        )
                    )
                }
            }
    }

    /**
     * Wire shape of a successful reply: x_token maps to masterToken and access_token maps to
     * clientToken. When access_token is missing, clientToken defaults to null.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("x_token")
        val masterToken: String,
        @SerialName("access_token")
        val clientToken: String? = null
    )
}
