/*
 * Builds a backend call that trades a session cookie for a client's code. The factory puts the
 * cookie in a header and the client id and language in the form, then appends the common query.
 * The base class decodes the JSON reply with Result's serializer.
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
 * Exchanges a session cookie for an authorization code of the client (POST
 * `/1/bundle/auth/code/by_cookie/`, path chosen here: the tree names none).
 */
class GetCodeByCookieRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<GetCodeByCookieRequest.Params, GetCodeByCookieRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
) {

    /**
     * locale is optional and is sent under the form name language.
     */
    data class Params(
        val environment: Environment,
        val cookie: String,
        val locale: String?,
        val clientId: String,
    )

    /**
     * expiresIn defaults to 0 if the reply omits expires_in; code has no default, so it must be
     * present.
     */
    @Serializable
    data class Result(
        val code: String,
        @SerialName("expires_in") val expiresIn: Int = 0,
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // Params has no location id, so 0 is passed to pick the requester.
            val requester = requestCreator.createRequester(params.environment, 0L)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/auth/code/by_cookie/")
                // The cookie string is sent raw in Ya-Client-Cookie, with no OAuth prefix.
                addHeader("Ya-Client-Cookie", params.cookie)
                addFormField("client_id", params.clientId)
                addFormField("language", params.locale)
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
