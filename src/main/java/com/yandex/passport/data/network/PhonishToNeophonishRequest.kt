package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.MasterTokenRequest
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.TokenHolder
import kotlinx.serialization.Serializable
import okhttp3.Request
import passportbackend.UnreachableBackend

/**
 * Turns a phonish account (known by its phone alone) into a neophonish one with the name the user
 * gave, on the registration's track, with the account's master token. The first commit gives no path
 * or form for this request, so it goes to the backend stand-in ([UnreachableBackend]) and fails as a
 * request to an unreachable server does.
 */
internal class PhonishToNeophonishRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
) : MasterTokenRequest<PhonishToNeophonishRequest.Params, PhonishToNeophonishRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
    masterTokenTombstoneManager,
    "PhonishToNeophonishRequest",
) {

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request =
            UnreachableBackend.request("phonish to neophonish")
    }

    data class Params(
        val environment: Environment,
        val masterToken: String,
        val trackId: String?,
        val firstName: String,
        val lastName: String,
    ) : TokenHolder {
        override val token: String
            get() = masterToken
    }

    @Serializable
    data class Result(
        val status: String,
    )
}
