/*
 * Builds a master-token backend call. The factory builds the form POST from Params, and the base
 * MasterTokenRequest gets Result's serializer to decode the reply, along with the tombstone
 * manager and a fixed name. Params implements TokenHolder, and the factory reads the header's
 * token through that same token property, so the header always uses the value TokenHolder exposes.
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

/**
 * Exchanges the account's master token for an authorization code of the given client (POST
 * `/1/bundle/auth/code/by_xtoken/`, path chosen here: the tree names none).
 */
class GetCodeByMasterTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
) : MasterTokenRequest<GetCodeByMasterTokenRequest.Params, GetCodeByMasterTokenRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
    masterTokenTombstoneManager,
    "GetCodeByMasterTokenRequest",
) {

    /**
     * environment and locationId choose the host; the token and the optional client credentials go
     * into the request.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val clientId: String?,
        val clientSecret: String?,
    ) : TokenHolder {
        /**
         * A null master token value becomes an empty string, which the header below then carries
         * after "OAuth ".
         */
        override val token: String get() = masterToken.value.orEmpty()
    }

    /**
     * expiresIn defaults to 0 when the reply lacks expires_in.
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
            // The caller's location id is passed on to pick the requester.
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/auth/code/by_xtoken/")
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.token}")
                // clientId and clientSecret are nullable and are handed to addFormField unchanged.
                addFormField("client_id", params.clientId)
                addFormField("client_secret", params.clientSecret)
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
