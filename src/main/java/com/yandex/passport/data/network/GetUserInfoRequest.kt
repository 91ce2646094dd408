/*
 * Fetches an account's short info with one call authorized by its master token and turns the reply
 * into a Result. The two transformers go to the base class, and requestFactory overrides the
 * base's factory member. run sends each call through the master-token use case, whose lambda runs
 * the base request. ResponseTransformer reads the body text once and hands it to two readers: the
 * Reply decoder and UserInfoData.parse. A caller's eTag goes out as If-None-Match, and the reply's
 * ETag is stored with the parsed info.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.Clock
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BaseRequest
import com.yandex.passport.common.network.ErrorData.RequestError
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.common.network.map
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.data.network.core.AbstractBackendRequest
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorThrowingTransformer
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.TokenHolder
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase
import com.yandex.passport.data.network.core.jsonFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/**
 * The account's user info by its master token, in one request: the user info itself, whether the
 * master token should be replaced (with the token the reply names), the account's completion status
 * and its family members.
 */
class GetUserInfoRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase<Params, Result>,
) : AbstractBackendRequest<GetUserInfoRequest.Params, GetUserInfoRequest.Result, RequestError, GetUserInfoRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {

    /**
     * kotlin.Result is spelled out because the nested Result shadows it. The use case gets the
     * params, this request's label and a lambda calling super.run, and whatever it returns is
     * passed on unchanged.
     */
    override suspend fun run(params: Params): kotlin.Result<Result> =
        usingMasterTokenRequestUseCase.run(params, "GetUserInfoRequest") { super.run(it) }

    data class Params(
        val masterToken: MasterToken,
        val environmentData: Environment,
        val locationId: Long,
        val language: String?,
        val eTag: String?,
    ) : TokenHolder {
        /**
         * A null master-token value yields an empty string, so token is never null.
         */
        override val token: String get() = masterToken.value.orEmpty()
    }

    data class Result(
        val userInfoData: UserInfoData,
        val xTokenNeedReset: Boolean,
        val xToken: String?,
        val completeStatus: CompleteStatusRequest.StatusResult?,
        val members: List<GetChildrenInfoRequest.Member>,
    )

    /** The reply's parts beside the user info. */
    @Serializable
    private class Reply(
        @SerialName("x_token_need_reset") val xTokenNeedReset: Boolean = false,
        @SerialName("x_token") val xToken: String? = null,
        @SerialName("complete_status") val completeStatus: CompleteStatusRequest.StatusResult? = null,
        val members: List<GetChildrenInfoRequest.Member> = emptyList(),
    )

    /** Reads the reply once: its parts, then the user info stamped with the ETag and [clock]'s time. */
    class ResponseTransformer(
        private val clock: Clock,
    ) : com.yandex.passport.data.network.core.ResponseTransformer<Result, RequestError> {
        override fun parseResponse(response: Response): RequestCallback<Result, RequestError> {
            // The body is read once into a string because an OkHttp response body can be consumed
            // only once, and both decoders below need the same text.
            val body = response.readBodyString()
            // Every Reply key has a default, so a reply that lacks them gives false, null, null
            // and an empty list. Inside map the same text is parsed a second time into
            // UserInfoData. That parse gets the reply's ETag header, which is null when absent,
            // and the clock's current time.
            return jsonFormat.decodeFromString(RequestCallback.serializer(Reply.serializer(), RequestError.serializer()), body)
                .map { reply ->
                    Result(
                        UserInfoData.parse(body, response.header("ETag"), clock.now()),
                        reply.xTokenNeedReset,
                        reply.xToken,
                        reply.completeStatus,
                        reply.members,
                    )
                }
        }
    }

    /**
     * Delegates the whole ResultTransformer contract to a new ErrorThrowingTransformer for each
     * instance; both its input and output result types are Result.
     */
    class ResultTransformer : com.yandex.passport.data.network.core.ResultTransformer<Params, Result, RequestError, Result> by
        ErrorThrowingTransformer()

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            val requester = requestCreator.createRequester(params.environmentData, params.locationId)
            return BaseRequest(requester.baseUrl).run {
                addPath("/1/bundle/account/short_info/")
                // This call uses the plain Authorization header, unlike SendAuthToTrackRequest,
                // TryAddPlusDeviceRequest and UpdateAvatarRequest, which put the token in
                // Ya-Consumer-Authorization.
                addHeader("Authorization", "OAuth ${params.token}")
                // By HTTP, If-None-Match asks the server to answer Not Modified while the
                // resource's ETag still matches the one sent.
                addHeader("If-None-Match", params.eTag)
                addQueryParameter("language", params.language)
                // Must run before build() so the common query parameters and headers end up in the
                // built Request.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
