/*
 * Builds a backend call that sends the parent's master token in a consumer header, and the child's
 * uid with optional client credentials as form fields. The base class gets the factory and
 * Result's serializer to decode the reply. The factory takes the base URL for the environment and
 * location id, adds the fields in a fixed order, then appends the common backend query before
 * building.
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
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.data.network.core.SimpleBackendRequest

/**
 * Asks for an authorization code of a child account with the parent's master token (POST
 * `/1/bundle/auth/code/child/`, path chosen here: the tree names none).
 */
class GetChildCodeByUidParentRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<GetChildCodeByUidParentRequest.Params, GetChildCodeByUidParentRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
) {

    /**
     * These are the inputs for one call: environmentData and locationId pick the backend host, and
     * the rest go into the header and the form.
     */
    data class Params(
        val masterToken: MasterToken,
        val environmentData: Environment,
        val locationId: Long,
        val clientId: String?,
        val clientSecret: String?,
        val childUid: String,
    )

    /**
     * The reply must contain code, while expiresIn falls back to 0 when expires_in is absent.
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
            val requester = requestCreator.createRequester(params.environmentData, params.locationId)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/auth/code/child/")
                // The master token goes in Ya-Consumer-Authorization, not Authorization, as "OAuth
                // " followed by its value.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.value}")
                addFormField("child_uid", params.childUid)
                // clientId and clientSecret are nullable and are handed to addFormField as they
                // are.
                addFormField("client_id", params.clientId)
                addFormField("client_secret", params.clientSecret)
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
