/*
 * Commits a device authorization on behalf of the account that holds a master token.
 * RequestFactory builds a form request that carries the user code, client id and language. It
 * sends the master token in an OAuth-style consumer authorization header. The MasterTokenRequest
 * base runs the request with the tombstone manager and a fixed name, and Params exposes its master
 * token through TokenHolder. run delegates to the base and reports the outcome as a
 * DeviceAuthorizationCommit event.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.TokenHolder
import com.yandex.passport.data.network.core.MasterTokenRequest
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SuspendingRequest
import kotlinx.serialization.Serializable
import okhttp3.Request

class DeviceAuthorizationCommitRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    private val backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager
) : MasterTokenRequest<DeviceAuthorizationCommitRequest.Params, DeviceAuthorizationCommitRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
    masterTokenTombstoneManager,
    "DeviceAuthorizationCommitRequest"
) {

    /**
     * The result from super.run, whether success or failure, is passed to reportEvents. Because
     * also returns its receiver, the same result is handed back unchanged.
     */
    override suspend fun run(params: Params): kotlin.Result<Result> {
        return super.run(params).also {
            backendReporter.reportEvents(
                it,
                DataEvents.DeviceAuthorizationCommit
            )
        }
    }

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendingRequest<Params> {

        override suspend fun createRequest(params: Params): Request {
            // The location id is passed here, unlike requests that build their requester from the
            // environment alone, so the base URL can depend on the account's location.
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            return FormRequest(requester.baseUrl).apply {
                addPath("/1/device/authorize/commit/")
                // The header value is "OAuth " followed by the raw token, so a token "abc" is sent
                // as "OAuth abc".
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                addFormField("code", params.userCode)
                addFormField("client_id", params.clientId)
                addFormField("language", params.language)
                commonBackendQuery.appendTo(this)
            }.build()
        }
    }

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: String,
        val userCode: String,
        val clientId: String,
        val language: String
    ) : TokenHolder {
        /**
         * The getter reads masterToken on every access, so the copy produced by the data class
         * copy() always reports its own token.
         */
        override val token: String
            get() = masterToken
    }

    @Serializable
    data class Result(
        val status: String
    )
}
