/*
 * Builds a form call that carries a track id and the entered code, and reads a status back. No
 * token header is sent, and the host comes from the environment alone. The base class reads the
 * reply with the ResponseTransformer passed to the constructor.
 */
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
import com.yandex.passport.data.network.core.SimpleBackendRequest

/**
 * Sends the confirmation code the user typed for the track's phone (POST
 * `/1/bundle/phone/confirm/commit/`, path chosen here: the tree names none).
 */
class SmsCodeVerificationRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<SmsCodeVerificationRequest.Params, SmsCodeVerificationRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
) {

    /**
     * code is sent as given, with no trimming or format check in this class.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val code: String,
    )

    /**
     * status must be present in the reply, or decoding fails.
     */
    @Serializable
    data class Result(
        val status: String,
    )

    /** Reads the reply as JSON: the result, or the backend's errors. */
    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Result, RequestError> by
        JsonResponseTransformer(Result.serializer(), RequestError.serializer())

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // 0L is passed as the location id, since Params carry none.
            val requester = requestCreator.createRequester(params.environment, 0L)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/phone/confirm/commit/")
                addFormField("track_id", params.trackId)
                // The code goes out as a form field next to track_id, so the backend matches it to
                // that track.
                addFormField("code", params.code)
                // Placed before build() so the common query parameters and headers are in the
                // built Request.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
