/*
 * Posts to the phonish disable_auth_by_xtoken endpoint for the account identified by a master
 * token, with no form fields of its own. RequestFactory builds the request from Params, using the
 * base URL for the environment and location and an "OAuth <token>" consumer authorization header.
 * The MasterTokenRequest base executes it through the retrying OkHttp use case with Result's
 * serializer. Unlike the device authorization request, this class does not override run, so it
 * adds no reporting beyond handing the reporter to the base.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.MasterTokenRequest
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.TokenHolder
import kotlinx.serialization.Serializable
import okhttp3.Request

internal class DisablePhonishRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
) : MasterTokenRequest<DisablePhonishRequest.Params, DisablePhonishRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
    masterTokenTombstoneManager,
    "DisablePhonishRequest",
) {

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        /**
         * Only the path, the auth header and the common backend query fields are set, so the
         * master token is the sole per-account input sent to the backend.
         */
        override suspend fun createRequest(params: Params): Request {
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/account/phonish/disable_auth_by_xtoken")
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: String,
    ) : TokenHolder {
        /**
         * Exposes the master token as TokenHolder.token, which is the same value placed in the
         * authorization header.
         */
        override val token: String
            get() = masterToken
    }

    @Serializable
    data class Result(
        val status: String,
    )
}
