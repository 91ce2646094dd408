/*
 * Builds a backend call whose request carries no fields of its own. The factory takes the base URL
 * for the environment, adds the path and the common query, and builds. The base class decodes the
 * JSON reply with Result's serializer.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SuspendingRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import com.yandex.passport.data.network.core.SimpleBackendRequest

/**
 * Starts a QR sign-in: the backend gives the link to show as a QR code, its secret, the track it
 * opened and how long it lives (POST `/1/bundle/auth/qr/link/`, path chosen here).
 */
class GetQrLinkRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<GetQrLinkRequest.Params, GetQrLinkRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
) {

    /**
     * Only the environment is needed, and nothing specific to a user is sent.
     */
    data class Params(
        val environment: Environment,
    )

    /**
     * status, url, secret and trackId are required, while ttl falls back to 0 and token to null
     * when the reply omits them.
     */
    @Serializable
    data class Result(
        val status: String,
        val url: String,
        val secret: String,
        @SerialName("track_id") val trackId: String,
        val ttl: Long = 0L,
        val token: String? = null,
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The location id is fixed at 0, since Params carries none.
            val requester = requestCreator.createRequester(params.environment, 0L)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/auth/qr/link/")
                // The common query is the only data added beyond the path.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
