/*
 * Wires four pieces into MasterTokenBackendRequest. RequestFactory builds the form POST from
 * Params, Builder decodes the raw OkHttp response into a RequestCallback holding either a Result
 * or a SingleError, and RequestParams turns that callback into the final Result or passes the
 * error on to throwBackendError. The tombstone manager and the name string go to the base class
 * unchanged. Params also acts as a TokenHolder, exposing the master token through token. Unlike
 * the header-based calls, all credentials here travel in form fields.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorData.SingleError
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RequestCallbackSerializer
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.TokenResponse
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.MasterTokenBackendRequest
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.TokenHolder
import com.yandex.passport.data.network.core.jsonFormat
import com.yandex.passport.data.network.core.throwBackendError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/**
 * Exchanges a master token for a token of the client whose id and secret are given (`/1/token`,
 * grant type `x-token`): a client's OAuth token, or a new master token when the client is a
 * master client. The backend answers in the OAuth form; its error names the exception.
 */
class GetClientOrMasterTokenByMasterTokenRequest internal constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: Builder,
    resultTransformer: RequestParams,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
) : MasterTokenBackendRequest<GetClientOrMasterTokenByMasterTokenRequest.Params,
    GetClientOrMasterTokenByMasterTokenRequest.Result, SingleError,
    GetClientOrMasterTokenByMasterTokenRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "GetClientOrMasterTokenByMasterTokenRequest"
) {

    /**
     * appId and appVersion may be null, and they are handed to addFormField as they are.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val clientId: String,
        val clientSecret: String,
        val appId: String?,
        val appVersion: String?,
    ) : TokenHolder {
        /**
         * A null token value becomes an empty string, so the TokenHolder contract always gets a
         * non-null String.
         */
        override val token get() = masterToken.value.orEmpty()
    }

    /**
     * Only access_token is read, and it is exposed as token to satisfy TokenResponse.
     */
    @Serializable
    data class Result(@SerialName("access_token") override val token: String) : TokenResponse

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {

        override suspend fun createRequest(params: Params): Request {
            val requester = requestCreator.createRequester(params.environment, params.locationId)
            // apply returns the FormRequest itself, so build() runs only after every field and the
            // common query have been added.
            return FormRequest(requester.baseUrl).apply {
                addPath("/1/token")
                // The grant type and the access_token field together ask for the exchange; the
                // master token travels in the form body, not in a header.
                addFormField("grant_type", "x-token")
                addFormField("access_token", params.masterToken.value)
                addFormField("client_id", params.clientId)
                addFormField("client_secret", params.clientSecret)
                addFormField("app_id", params.appId)
                addFormField("app_version", params.appVersion)
                // The common query is appended last, after all the call's own fields.
                commonBackendQuery.appendTo(this)
            }.build()
        }
    }

    /** Reads the OAuth reply: the token, or the OAuth error. */
    class Builder : com.yandex.passport.data.network.core.ResponseTransformer<Result, SingleError> {
        /**
         * Reads the whole body as one string and decodes it with RequestCallbackSerializer, built
         * from Result's and SingleError's serializers, into either a Success or a Failure.
         */
        override fun parseResponse(response: Response): RequestCallback<Result, SingleError> =
            jsonFormat.decodeFromString(
                RequestCallbackSerializer(Result.serializer(), SingleError.serializer()),
                response.readBodyString()
            )
    }

    /** The token as it came; an OAuth error is thrown as the exception its code names. */
    class RequestParams : com.yandex.passport.data.network.core.ResultTransformer<Params, Result, SingleError, Result> {
        /**
         * Success unwraps the decoded Result, while Failure passes the SingleError's error to
         * throwBackendError instead of building a value.
         */
        override fun transform(params: Params, result: RequestCallback<Result, SingleError>): Result = when (result) {
            is RequestCallback.Success -> result.value
            is RequestCallback.Failure -> result.errorData.error.throwBackendError()
        }
    }
}
