/*
 * Submits a device authorization user code for the account identified by a master token, then
 * reports the outcome. The nested RequestFactory turns Params into an OkHttp Request against the
 * base URL chosen for the params' environment and location. The MasterTokenRequest base runs that
 * request through the retrying OkHttp use case and is given Result's serializer and this request's
 * name. The run override then passes the result that came back to the backend reporter.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.MasterTokenRequest
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.TokenHolder
import kotlinx.serialization.Serializable
import okhttp3.Request

internal class DeviceAuthorizationSubmitRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    private val backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
) : MasterTokenRequest<DeviceAuthorizationSubmitRequest.Params, DeviceAuthorizationSubmitRequest.Result>(
        coroutineDispatchers, backendReporter, okHttpRequestUseCase, Result.serializer(), masterTokenTombstoneManager, "DeviceAuthorizationSubmitRequest",
    ) {

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        /**
         * The base URL comes from a requester built for the environment and location id. The
         * master token travels only in the consumer authorization header as "OAuth <token>". The
         * code, client id and language go in form fields, and the shared backend query fields are
         * appended to the same builder after them.
         */
        override suspend fun createRequest(params: Params): Request {
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/device/authorize/submit/")
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                addFormField("code", params.userCode)
                addFormField("client_id", params.clientId)
                addFormField("language", params.language)
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: String,
        val userCode: String,
        val clientId: String,
        val language: String,
    ) : TokenHolder {
        /**
         * Exposes the master token through TokenHolder, so code typed against that interface reads
         * the same value that is sent in the header.
         */
        override val token: String
            get() = masterToken
    }

    @Serializable
    data class Result(
        val status: String,
    )

    /**
     * Because also runs whatever super.run returns, successes and failures are both reported, and
     * the caller gets the same kotlin.Result back unchanged.
     */
    override suspend fun run(params: Params): kotlin.Result<Result> =
        super.run(params).also { result ->
            backendReporter.reportEvents(result, DataEvents.DeviceAuthorizationSubmit)
        }
}
