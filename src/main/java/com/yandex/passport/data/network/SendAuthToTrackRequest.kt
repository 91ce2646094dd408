/*
 * Builds and runs one form call that sends a track id under the account's master token and reads
 * back a status. run sends each call through the master-token use case, whose lambda runs the base
 * request. The base class decodes the reply with Result's serializer. RequestFactory takes the
 * host from the environment and location id, then adds the token header, the track_id field and
 * the common query.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SimpleBackendRequest
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.TokenHolder
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Signs a track that another device opened (a QR or device-code sign-in) in with this device's
 * account: POST `/1/bundle/auth/track/send/` (path chosen here: the tree names none), made with
 * the account's master token.
 */
class SendAuthToTrackRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase<Params, Result>,
) : SimpleBackendRequest<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
) {

    /**
     * kotlin.Result is named in full because the nested Result shadows it. The use case's return
     * is passed on as is.
     */
    override suspend fun run(params: Params): kotlin.Result<Result> =
        usingMasterTokenRequestUseCase.run(params, "SendAuthToTrackRequest") { super.run(it) }

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val trackId: String,
    ) : TokenHolder {
        /**
         * A null master-token value yields an empty string, so token is never null.
         */
        override val token: String get() = masterToken.value.orEmpty()
    }

    /**
     * status is required, so a reply without it fails to decode.
     */
    @Serializable
    data class Result(
        val status: String,
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/auth/track/send/")
                // The token goes in Ya-Consumer-Authorization with the OAuth prefix, not in the
                // plain Authorization header.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.token}")
                addFormField("track_id", params.trackId)
                // Placed before build() so the common parameters and headers reach the built
                // Request.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
