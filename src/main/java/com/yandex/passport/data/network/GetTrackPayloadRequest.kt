/*
 * Wires a master-token backend call from three pieces. RequestFactory builds the form POST with
 * the token in a consumer OAuth header and the process tag as a field. ResponseTransformer decodes
 * the JSON body into either a Result or a RequestError, and ResultTransformer turns that into the
 * final Result or an exception. MasterTokenBackendRequest also gets the tombstone manager and a
 * fixed name. Params implements TokenHolder, and the header reads the token through it.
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
import com.yandex.passport.data.network.core.SuspendingRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.data.network.core.ErrorThrowingTransformer
import com.yandex.passport.data.network.core.MasterTokenBackendRequest
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.TokenHolder
import kotlinx.serialization.json.JsonObject

/**
 * Reads the payload a sign-in track carries (what a web page left for the app under a process
 * tag): POST `/1/bundle/track/payload/` (path chosen here: the tree names none), made with the
 * account's master token.
 */
class GetTrackPayloadRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
) : MasterTokenBackendRequest<GetTrackPayloadRequest.Params, GetTrackPayloadRequest.Result, RequestError, GetTrackPayloadRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "GetTrackPayloadRequest",
) {

    /**
     * processTag is optional, while environment and locationId choose the host.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val processTag: String?,
        val masterToken: MasterToken,
    ) : TokenHolder {
        /**
         * A null token value becomes an empty string, so TokenHolder always gets a String.
         */
        override val token: String get() = masterToken.value.orEmpty()
    }

    /**
     * status is required, but trackPayload defaults to an empty JSON object, so a reply without
     * track_payload still decodes and gives an object with no keys rather than null. The payload
     * stays a raw JsonObject, and its keys are left for whoever reads it.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("track_payload") val trackPayload: JsonObject = JsonObject(emptyMap()),
    )

    /** Reads the reply as JSON: the payload, or the backend's errors. */
    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Result, RequestError> by
        JsonResponseTransformer(Result.serializer(), RequestError.serializer())

    /** The payload as it came; a failure reply is thrown as the exception its first error names. */
    class ResultTransformer : com.yandex.passport.data.network.core.ResultTransformer<Params, Result, RequestError, Result> by
        ErrorThrowingTransformer()

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The caller's location id picks the requester.
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/track/payload/")
                // The header reads the token through TokenHolder rather than from masterToken
                // directly.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.token}")
                // A null process tag is handed to addFormField unchanged.
                addFormField("process_tag", params.processTag)
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
