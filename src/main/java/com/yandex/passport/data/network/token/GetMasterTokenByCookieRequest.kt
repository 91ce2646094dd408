/*
 * Builds and runs the exchange of a host's session cookie for a master token. RequestFactory turns
 * Params into a form request, and the base class sends it. ResponseTransformer reads the JSON body
 * into Result or into the backend's errors, and ResultTransformer yields the MasterToken. Through
 * GetMasterTokenBackendRequest, a successful run drops any tombstone mark on the new token under
 * the source "GetMasterTokenByCookieRequest".
 */
package com.yandex.passport.data.network.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.TokenResponse
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.GetMasterTokenBackendRequest
import com.yandex.passport.data.network.core.JsonResponseTransformer
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.ResponseTransformer
import com.yandex.passport.data.network.core.ResultTransformer
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.toMasterToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Exchanges session cookies of a host for a master token of the client (POST `/1/oauth/token`, grant type `sessionid`; chosen here: the tree names none). The reply is read as GetMasterTokenByTrackIdRequest's (`status`, `oauth.access_token`).
 */
class GetMasterTokenByCookieRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
) : GetMasterTokenBackendRequest<GetMasterTokenByCookieRequest.Params, GetMasterTokenByCookieRequest.Result, ErrorData.RequestError>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "GetMasterTokenByCookieRequest",
) {

    /**
     * cookie is the raw cookie string and host is the host it belongs to; these two travel in
     * different parts of the request, one as a header and one as a form field.
     */
    data class Params(
        val environment: Environment,
        val cookie: String,
        val host: String,
        val clientId: String,
        val clientSecret: String,
    )

    /**
     * The success body: token comes from the nested oauth object, which is how Result satisfies
     * TokenResponse.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("oauth") val oAuth: GetMasterTokenByTrackIdRequest.OAuth,
    ) : TokenResponse {
        override val token: String get() = oAuth.token
    }

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        /**
         * Starts from the base URL of the requester for params.environment, then adds the token
         * path, the client fields, the grant type and the host as form fields.
         */
        override suspend fun createRequest(params: Params): Request {
            val requester = requestCreator.createRequester(params.environment, 0L)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/oauth/token")
                addFormField("client_id", params.clientId)
                addFormField("client_secret", params.clientSecret)
                addFormField("grant_type", "sessionid")
                addFormField("host", params.host)
                // The cookie goes in a request header rather than a form field, so the form body
                // names only the host, not the cookie itself.
                addHeader("Ya-Client-Cookie", params.cookie)
                // The common backend parameters join the same builder before build() seals it, so
                // they are part of every cookie exchange.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
    /** Reads the reply as JSON: the token, or the backend's errors. */
    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Result, ErrorData.RequestError> by
        JsonResponseTransformer(Result.serializer(), ErrorData.RequestError.serializer())

    /** The new master token; a failure reply is thrown as the exception its first error names. */
    class ResultTransformer : com.yandex.passport.data.network.core.ResultTransformer<Params, Result, ErrorData.RequestError, MasterToken> {
        /**
         * The callback, success or error, goes unchanged to toMasterToken; params is not read
         * here.
         */
        override fun transform(params: Params, result: RequestCallback<Result, ErrorData.RequestError>): MasterToken =
            result.toMasterToken()
    }
}
