/*
 * Asks the backend's /1/bundle/push/subscribe/ method to subscribe a device push token for an
 * account identified by its master token, and decodes the reply as PushSubscriptionResponse.
 * Params holds the environment, location id, token and device flags. RequestFactory turns them
 * into an OkHttp Request. The MasterTokenRequest base receives this factory along with the
 * dispatchers, retrying OkHttp use case, reporter and tombstone manager.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.PushSubscriptionResponse
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.MasterTokenRequest
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.TokenHolder
import okhttp3.Request

/**
 * Запрос на подписку через метод /1/bundle/push/subscribe/
 */
internal class PushSubscribeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager
) : MasterTokenRequest<PushSubscribeRequest.Params, PushSubscriptionResponse>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    PushSubscriptionResponse.serializer(),
    masterTokenTombstoneManager,
    source = "PushSubscribeRequest"
) {


    /**
     * Builds the subscribe request from Params. The base URL comes from a requester chosen by
     * environment and location id.
     */
    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The location id from Params is passed through, so the base URL can vary by location
            // as well as by environment.
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            return FormRequest(requester.baseUrl).apply {
                addPath("/1/bundle/push/subscribe/")
                // The account is authenticated by sending the raw master token value in this
                // header as an OAuth credential, rather than as a form field.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.rawValue()}")
                // pushPlatform is nullable and goes into the query string, while the other device
                // data go into the form body.
                addQueryParameter("push_platform", params.pushPlatform)
                addFormField("device_token", params.pushToken)
                addFormField("am_version", params.sdkVersion)
                // Booleans are sent as their Kotlin toString text, "true" or "false".
                addFormField("pushes_enabled_on_device", params.pushesEnabledOnDevice.toString())
                addFormField("user_is_logged_in", params.userIdLoggedIn.toString())
                // The shared backend query parameters are added after the endpoint-specific
                // fields, on the same builder.
                commonBackendQuery.appendTo(this)
            }.build()
        }
    }

    /**
     * Request inputs for one subscription call. It implements TokenHolder so the master token can
     * be read as a token string.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val pushToken: String,
        val pushPlatform: String?,
        val sdkVersion: String,
        val pushesEnabledOnDevice: Boolean,
        val userIdLoggedIn: Boolean
    ) : TokenHolder {

        /**
         * Exposes the token's key from tokenKey(), not the raw value that goes into the
         * authorization header.
         */
        override val token: String
            get() = masterToken.tokenKey()
    }
}
