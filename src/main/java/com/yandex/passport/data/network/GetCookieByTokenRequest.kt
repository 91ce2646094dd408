/*
 * Builds a master-token backend call that asks for a host's cookies. The factory adds the token as
 * a consumer OAuth header and the host as a form field, appends the common query, and builds.
 * MasterTokenRequest gets Result's serializer, the tombstone manager and a fixed name. Params
 * exposes the token through TokenHolder, and the header reads it from there as well.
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
 * Exchanges the account's master token for the session cookies of a host (POST
 * `/1/bundle/auth/cookie/by_xtoken/`, path chosen here: the tree names none).
 */
class GetCookieByTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
) : MasterTokenRequest<GetCookieByTokenRequest.Params, GetCookieByTokenRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
    masterTokenTombstoneManager,
    "GetCookieByTokenRequest",
) {

    /**
     * Here masterToken is a plain nullable String, not a MasterToken wrapper, so token reads it
     * directly.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: String?,
        val host: String,
    ) : TokenHolder {
        /**
         * Null becomes an empty string, so token is never null.
         */
        override val token: String get() = masterToken.orEmpty()
    }

    /**
     * cookies has no default, so a reply without it fails to decode as Result.
     */
    @Serializable
    data class Result(
        val cookies: List<String>,
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/auth/cookie/by_xtoken/")
                // The header reads the token through TokenHolder rather than from masterToken
                // directly.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.token}")
                // host names the host whose cookies are wanted, and it is the only form field
                // besides the common query.
                addFormField("host", params.host)
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
