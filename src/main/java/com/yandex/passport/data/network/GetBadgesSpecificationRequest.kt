/*
 * Fetches the badge catalogue and decodes it into a list of Badge. RequestFactory builds a query
 * request from the environment only. ResponseTransformer delegates to JsonResponseTransformer and
 * turns the reply into Result or the backend's RequestError; SimpleBackendRequest gets both it and
 * the factory.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorData.RequestError
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.JsonResponseTransformer
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SimpleBackendRequest
import com.yandex.passport.data.network.core.SuspendingRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Asks the backend which badges the account list may show, with their titles and icons by
 * language (GET `/1/bundle/account/badges/specification/`, path chosen here: the tree names none).
 */
class GetBadgesSpecificationRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<GetBadgesSpecificationRequest.Params, GetBadgesSpecificationRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
) {

    /**
     * The environment is the only input; no account or token goes with the request.
     */
    data class Params(
        val environment: Environment,
    )

    /**
     * A reply without badges reads as an empty list.
     */
    @Serializable
    data class Result(
        val badges: List<Badge> = emptyList(),
    )

    /**
     * Only id is required; titles and both icon maps read as empty when absent, with light_icons
     * and dark_icons holding URLs by key.
     */
    @Serializable
    data class Badge(
        val id: String,
        val titles: Map<String, String> = emptyMap(),
        @SerialName("light_icons") val lightIconUrls: Map<String, String> = emptyMap(),
        @SerialName("dark_icons") val darkIconUrls: Map<String, String> = emptyMap(),
    )

    /** Reads the reply as JSON: the result, or the backend's errors. */
    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Result, RequestError> by
        JsonResponseTransformer(Result.serializer(), RequestError.serializer())

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The requester is chosen for the environment with location id 0.
            val requester = requestCreator.createRequester(params.environment, 0L)
            return com.yandex.passport.common.network.BaseRequest(requester.baseUrl).run {
                // The path is the request's only part of its own; no parameters are added beyond
                // the shared query.
                addPath("/1/bundle/account/badges/specification/")

                // The shared backend query is appended before building.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
