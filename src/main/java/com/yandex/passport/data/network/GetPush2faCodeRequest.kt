/*
 * Builds a master-token backend call that fetches a code for a track. The factory sends the token
 * in a consumer OAuth header and the track id as a form field, then appends the common query. The
 * base MasterTokenRequest receives Result's serializer, the tombstone manager and a fixed name.
 * Params serves as the TokenHolder that the header reads from.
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
 * Asks for the one-time code that a sign-in track waits for, announced by a push (POST
 * `/1/bundle/push/2fa/code/`, path chosen here: the tree names none).
 */
class GetPush2faCodeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
) : MasterTokenRequest<GetPush2faCodeRequest.Params, GetPush2faCodeRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
    masterTokenTombstoneManager,
    "GetPush2faCodeRequest",
) {

    /**
     * trackId names the sign-in track whose code is wanted, while environment and locationId
     * choose the host.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val trackId: String,
    ) : TokenHolder {
        /**
         * A null token value becomes an empty string, so token is always a String.
         */
        override val token: String get() = masterToken.value.orEmpty()
    }

    /**
     * code is the reply's only field and has no default, so a reply without it fails to decode.
     */
    @Serializable
    data class Result(
        val code: String,
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The caller's location id is passed on to pick the requester.
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/push/2fa/code/")
                // Reads the token through TokenHolder rather than from masterToken directly.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.token}")
                addFormField("track_id", params.trackId)
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
