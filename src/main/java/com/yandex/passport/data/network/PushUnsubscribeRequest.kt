/*
 * Asks the backend's /1/bundle/push/unsubscribe/ method to unsubscribe pushes for an account given
 * only as a uid string, and decodes the reply as PushSubscriptionResponse. RequestFactory builds
 * the OkHttp Request from Params. The SimpleBackendRequest base receives it with the dispatchers,
 * retrying OkHttp use case and reporter. Unlike the subscribe request, no master token or
 * tombstone manager is involved.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.PushSubscriptionResponse
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SimpleBackendRequest
import com.yandex.passport.data.network.core.SuspendingRequest
import okhttp3.Request

/**
 * Запрос на отписку через метод /1/bundle/push/unsubscribe/
 */
internal class PushUnsubscribeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory
) : SimpleBackendRequest<PushUnsubscribeRequest.Params, PushSubscriptionResponse>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    PushSubscriptionResponse.serializer()
) {


    /**
     * Builds the unsubscribe request. It sends no authorization header, so the uid form field
     * alone names the account.
     */
    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The location id is fixed at 0L here, so only the environment varies the requester's
            // base URL.
            val requester = requestCreator.createRequester(params.environment, 0L)
            return FormRequest(requester.baseUrl).apply {
                addPath("/1/bundle/push/unsubscribe/")
                addQueryParameter("push_platform", params.pushPlatform)
                // The uid is sent as a string form field exactly as given in Params.
                addFormField("uid", params.uidString)
                commonBackendQuery.appendTo(this)
            }.build()
        }
    }

    /**
     * Inputs for one unsubscribe call. Unlike the subscribe Params, it does not implement
     * TokenHolder.
     */
    data class Params(
        val environment: Environment,
        val uidString: String,
        val pushPlatform: String?
    )
}
