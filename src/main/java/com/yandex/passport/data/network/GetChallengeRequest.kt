/*
 * Builds one backend call: the base class gets the RequestFactory below, which turns Params into
 * an OkHttp form request, and Result's serializer, which reads the JSON reply. The factory takes
 * the base URL for the environment, adds the path, puts the client token in the Authorization
 * header, and lets CommonBackendQuery append its shared query last, before building.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SimpleBackendRequest
import com.yandex.passport.data.network.core.SuspendingRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Asks whether the account must pass a challenge (an extra check of who signs in) before an
 * action (POST `/1/bundle/challenge/`, path chosen here: the tree names none), with a client token.
 */
class GetChallengeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<GetChallengeRequest.Params, GetChallengeRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
) {

    data class Params(
        val environment: Environment,
        val clientToken: String,
    )

    /**
     * Both fields have defaults, so a reply that lacks them decodes as no challenge required and
     * no track id.
     */
    @Serializable
    data class Result(
        @SerialName("is_challenge_required") val isChallengeRequired: Boolean = false,
        @SerialName("track_id") val trackId: String? = null,
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The location id is fixed at 0 here, because Params carries none.
            val requester = requestCreator.createRequester(params.environment, 0L)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/challenge/")
                // The token goes in the standard Authorization header with the OAuth scheme; for
                // example, token abc is sent as "OAuth abc".
                addHeader("Authorization", "OAuth ${params.clientToken}")
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
