/*
 * Fetches the experiment flags for a device and keeps them as raw JSON. RequestFactory builds a
 * plain query request, not a form, from the environment and the device id. ResponseTransformer
 * delegates to JsonResponseTransformer and decodes the reply into Result or into the backend's
 * RequestError; both it and the factory go to SimpleBackendRequest.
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
import kotlinx.serialization.json.JsonObject

/**
 * Asks the backend for the experiments (feature flags) of this device (GET `/1/experiments/`,
 * as the experiments screen's fetcher asks).
 */
class ExperimentsRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<ExperimentsRequest.Params, ExperimentsRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
) {

    /**
     * deviceId may be null.
     */
    data class Params(
        val environment: Environment,
        val deviceId: String?,
    )

    /**
     * flags stays an untyped JsonObject, so any flag names and values decode, and a reply without
     * flags reads as an empty object.
     */
    @Serializable
    data class Result(
        val flags: JsonObject = JsonObject(emptyMap()),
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
            // BaseRequest carries the device id in the URL's query rather than in a form body.
            return com.yandex.passport.common.network.BaseRequest(requester.baseUrl).run {
                addPath("/1/experiments/")
                // The device id, possibly null, is the only parameter this request adds of its
                // own.
                addQueryParameter("device_id", params.deviceId)
                // The shared backend query is appended last.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
