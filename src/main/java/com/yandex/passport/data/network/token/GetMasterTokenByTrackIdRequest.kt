/*
 * Exchanges a track id plus client credentials for a master token through the backend's
 * /1/oauth/token endpoint. RequestFactory builds the form request from Params. The base request is
 * given a transformer built from Result's serializer to decode the response, and
 * MasterTokenTransformer turns the resulting callback into a MasterToken. The token string itself
 * comes from the nested oauth.access_token field.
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
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.ResponseTransformer
import com.yandex.passport.data.network.core.ResultTransformer
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.toMasterToken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import okhttp3.Request


class GetMasterTokenByTrackIdRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    resultTransformer: MasterTokenTransformer,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager
) : GetMasterTokenBackendRequest<GetMasterTokenByTrackIdRequest.Params, GetMasterTokenByTrackIdRequest.Result, ErrorData.RequestError>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    ResponseTransformer.createTransformer(Result.serializer()),
    resultTransformer,
    masterTokenTombstoneManager,
    "GetMasterTokenByTrackIdRequest"
) {

    /**
     * environment only chooses the requester and thus the base URL; trackId, decryptedId and
     * decryptedSecret become the track_id, client_id and client_secret form fields.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val decryptedId: String,
        val decryptedSecret: String
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            val requester = requestCreator.createRequester(params.environment, 0L)
            val request = FormRequest(requester.baseUrl)
            request.addPath("/1/oauth/token")
            // Credentials go into the form exactly as held in Params, so callers must pass them
            // already decrypted.
            request.addFormField("client_id", params.decryptedId)
            request.addFormField("client_secret", params.decryptedSecret)
            request.addFormField("track_id", params.trackId)
            // Shared backend query data is appended after the endpoint-specific fields and before
            // build produces the OkHttp Request.
            commonBackendQuery.appendTo(request)
            return request.build()
        }
    }

    class MasterTokenTransformer : ResultTransformer<Params, Result, ErrorData.RequestError, MasterToken> {
        override fun transform(
            params: Params,
            result: RequestCallback<Result, ErrorData.RequestError>
        ): MasterToken {
            // params is ignored; success and error handling of the callback is left entirely to
            // toMasterToken.
            return result.toMasterToken()
        }
    }

    @Serializable
    data class Result(
        val status: String,
        @SerialName("oauth") val oAuth: OAuth
    ) : TokenResponse {
        /**
         * Exposes the nested access token so TokenResponse consumers can read it without knowing
         * about the oauth wrapper.
         */
        override val token: String get() = oAuth.token
    }

    /**
     * Only access_token is declared on the oauth object and mapped to token.
     */
    @Serializable
    data class OAuth(
        @SerialName("access_token") val token: String
    )

}
