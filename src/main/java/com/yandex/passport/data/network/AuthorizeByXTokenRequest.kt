/*
 * Opens a sign-in track for a master token's account and decodes the answer into Response. Params
 * expose the token through TokenHolder, and RequestFactory builds the form request from the same
 * Params. MasterTokenRequest gets the Response serializer, the tombstone manager and this class's
 * name as its label.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.MasterTokenRequest
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.TokenHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import com.yandex.passport.common.url.UrlUtils

/**
 * Opens a web sign-in track for the account of a master token: the backend answers with the track
 * and, where the account lives on another host, that host (POST `/1/bundle/auth/x_token/`, path
 * chosen here: the tree names none).
 */
class AuthorizeByXTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
) : MasterTokenRequest<AuthorizeByXTokenRequest.Params, AuthorizeByXTokenRequest.Response>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Response.serializer(),
    masterTokenTombstoneManager,
    "AuthorizeByXTokenRequest",
) {

    /**
     * returnUrl is sent as retpath; yandexuidCookie is optional and defaults to null.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val xToken: MasterToken,
        val returnUrl: UrlUtils,
        val yandexuidCookie: String? = null,
    ) : TokenHolder {
        /**
         * A null token value reads as the empty string, and this string is what the authorization
         * header below carries.
         */
        override val token: String get() = xToken.value.orEmpty()
    }

    /**
     * track_id is required; passport_host reads as null when the reply leaves it out.
     */
    @Serializable
    data class Response(
        val status: String,
        @SerialName("track_id") val trackId: String,
        @SerialName("passport_host") val host: String? = null,
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The environment and the location id together pick the requester whose base URL the
            // form goes to.
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/auth/x_token/")
                // The master token authorizes the call as an OAuth header value.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.token}")
                addFormField("type", "x-token")
                // The return URL goes as its string, as given.
                addFormField("retpath", params.returnUrl.urlString)
                // With no cookie the header value is null; otherwise it reads yandexuid= followed
                // by the cookie, e.g. yandexuid=123 for a cookie of 123.
                addHeader("Ya-Client-Cookie", params.yandexuidCookie?.let { "yandexuid=$it" })
                // The query shared by backend requests is added after this request's own fields,
                // and then the request is built.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
