/*
 * Asks the backend for country suggestions tied to a track. RequestFactory builds a form request
 * from the environment's base URL and the track id, and the SimpleBackendRequest base runs it
 * through the retrying OkHttp use case. The base then decodes the response into Result with
 * Result.serializer().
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

class CountrySuggestionRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory
) : SimpleBackendRequest<CountrySuggestionRequest.Params, CountrySuggestionRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer()
) {

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendingRequest<Params> {

        override suspend fun createRequest(params: Params): Request {
            // The requester is created with a null location id, so the base URL depends only on
            // the environment.
            val requester = requestCreator.createRequester(params.environment, null)
            return FormRequest(requester.baseUrl).apply {
                addPath("/1/suggest/country/")
                addFormField("track_id", params.trackId)
                // The shared backend query fields are appended last, inside the same builder, so
                // they are part of the request before build() produces it.
                commonBackendQuery.appendTo(this)
            }.build()
        }
    }

    data class Params(val environment: Environment, val trackId: String)

    @Serializable
    data class Result(
        val status: String,
        @SerialName("country")
        val countries: List<String>
    )
}
