/*
 * Builds a backend call that polls a track's state. The factory sends the track id as a form field
 * plus the common query. The base class is given a ResponseTransformer instead of a bare
 * serializer, and it decodes the JSON reply into either a Result or a RequestError. Result wraps a
 * State enum mapped from the backend's strings.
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
import com.yandex.passport.data.network.core.SimpleBackendRequest
import com.yandex.passport.data.network.core.SuspendingRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Asks in what state a magic-link (or QR) sign-in track is: ready to sign in, still waiting, or
 * needing the web page (POST `/1/bundle/auth/magic/status/`, path chosen here: the tree names none).
 */
class GetTrackFromMagicRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<GetTrackFromMagicRequest.Params, GetTrackFromMagicRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
) {

    /**
     * trackId names the track to check, and environment chooses the host.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
    )

    /**
     * state has no default, so the reply must carry it.
     */
    @Serializable
    data class Result(
        val state: State,
    )

    @Serializable
    enum class State {
        /**
         * Each constant is read from its SerialName string; for example, "webview_required"
         * decodes to WebViewRequired. Because of this, renaming a constant leaves the wire form
         * unchanged.
         */
        @SerialName("ready") Ready,
        @SerialName("waiting") Waiting,
        @SerialName("webview_required") WebViewRequired,
    }

    /** Reads the reply as JSON: the result, or the backend's errors. */
    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Result, RequestError> by
        JsonResponseTransformer(Result.serializer(), RequestError.serializer())

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The location id is fixed at 0, because Params has none.
            val requester = requestCreator.createRequester(params.environment, 0L)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/auth/magic/status/")
                // The track id is the only form field besides the common query.
                addFormField("track_id", params.trackId)
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
