/*
 * Builds a multipart call that carries the account's master token and the avatar bytes, and reads
 * a status back. Beyond its factory, the class adds no logic of its own. MasterTokenRequest
 * receives Result's serializer, the tombstone manager and this request's label. RequestFactory
 * takes the host from the environment and location id, then adds the token header, one file part
 * and the common query.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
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
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import com.yandex.passport.common.network.MultipartRequest
import okhttp3.MediaType.Companion.toMediaType

/**
 * Uploads a new avatar picture for the account (multipart POST
 * `/1/bundle/account/avatar/upload/`, path chosen here: the tree names none).
 */
class UpdateAvatarRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
) : MasterTokenRequest<UpdateAvatarRequest.Params, UpdateAvatarRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
    masterTokenTombstoneManager,
    "UpdateAvatarRequest",
) {

    /**
     * Because this data class holds a ByteArray, equals and hashCode compare avatar by array
     * identity, not by content. Two Params with equal bytes in different arrays are therefore not
     * equal.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val avatar: ByteArray,
    ) : TokenHolder {
        /**
         * A null master-token value yields an empty string, so token is never null.
         */
        override val token: String get() = masterToken.value.orEmpty()
    }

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
            return MultipartRequest(requester.baseUrl).run {
                addPath("/1/bundle/account/avatar/upload/")
                // The master token goes in Ya-Consumer-Authorization with the OAuth prefix.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.token}")
                addFilePart("file", "avatar", "image/*".toMediaType(), params.avatar)
                // Placed before build() so the common parameters and headers reach the Request.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
