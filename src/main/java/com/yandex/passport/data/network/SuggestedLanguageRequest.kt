/*
 * Builds a call that sends a language as a query parameter and reads a language back from the
 * backend. Unlike the form-based requests here, it builds on BaseRequest. It also hands Result's
 * serializer straight to the base class instead of a ResponseTransformer.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SuspendingRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import com.yandex.passport.data.network.core.SimpleBackendRequest

/**
 * Asks the backend which interface language it suggests for a new account (GET
 * `/1/suggest/language/`, path chosen here: the tree names none).
 */
class SuggestedLanguageRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<SuggestedLanguageRequest.Params, SuggestedLanguageRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
) {

    /**
     * language is the value sent out; the backend's own choice comes back in Result.
     */
    data class Params(
        val environment: Environment,
        val language: String,
    )

    /**
     * language is required in the reply, so a reply without it fails to decode.
     */
    @Serializable
    data class Result(
        val language: String,
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // 0L is passed as the location id, since Params carry none.
            val requester = requestCreator.createRequester(params.environment, 0L)
            return com.yandex.passport.common.network.BaseRequest(requester.baseUrl).run {
                addPath("/1/suggest/language/")
                addQueryParameter("language", params.language)
                // Must come before build() so the common parameters are sent.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
