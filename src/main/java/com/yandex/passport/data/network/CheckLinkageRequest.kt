/*
 * Asks about the linkage of two accounts and decodes the answer into Result. Params name both
 * accounts by their master tokens. RequestFactory sends the first token as the OAuth header and
 * the second as a form field, to the host chosen by environment and location id.
 * SimpleBackendRequest gets the Result serializer to read the reply.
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
 * Asks the backend whether two accounts of one environment are linked, or may be linked
 * (POST `/1/bundle/account/linkage/check/`, path chosen here: the tree names none).
 */
class CheckLinkageRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<CheckLinkageRequest.Params, CheckLinkageRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
) {

    /**
     * Both tokens are nullable; the client id is sent with them as client_id.
     */
    data class Params(
        val masterToken: String?,
        val otherMasterToken: String?,
        val clientId: String,
        val environment: Environment,
        val locationId: Long,
    )

    /**
     * Every field has a default, so a reply missing one reads as not linked, not allowed or no
     * uids.
     */
    @Serializable
    data class Result(
        @SerialName("is_linked") val isLinked: Boolean = false,
        @SerialName("is_allowed") val isAllowed: Boolean = false,
        val uids: List<Long> = emptyList(),
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // Environment and location id together pick the requester and so the base URL.
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/account/linkage/check/")
                // The first account's token authorizes the call; the other's goes in the body as
                // other_x_token.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                addFormField("other_x_token", params.otherMasterToken)
                addFormField("client_id", params.clientId)
                // The shared backend query is appended after the request's own fields.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
