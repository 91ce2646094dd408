/*
 * Revokes a master token on the backend for a given client. RequestFactory sends the client id,
 * client secret and token as form fields. ResponseTransformer decodes the reply into an envelope
 * with a Unit success and a SingleError failure. ResultTransformer turns success into Unit and
 * throws on failure. The MasterTokenBackendRequest base also receives a
 * MasterTokenTombstoneManager and the name "RevokeMasterTokenRequest", and Params implements
 * TokenHolder, which exposes the token being revoked.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorData.SingleError
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RequestCallbackSerializer
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.MasterTokenBackendRequest
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.TokenHolder
import com.yandex.passport.data.network.core.jsonFormat
import com.yandex.passport.data.network.core.throwBackendError
import kotlinx.serialization.serializer
import okhttp3.Request
import okhttp3.Response

/**
 * Revoke master token request
 */
class RevokeMasterTokenRequest internal constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: MasterTokenTombstoneManager
) : MasterTokenBackendRequest<RevokeMasterTokenRequest.Params, Unit, SingleError, Unit>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "RevokeMasterTokenRequest"
) {

    /**
     * Carries the client credentials and the raw master token value; as a TokenHolder, it makes
     * that value readable through token.
     */
    data class Params(
        val environment: Environment,
        val clientId: String,
        val clientSecret: String,
        val masterTokenValue: String
    ) : TokenHolder {
        /**
         * A getter with no backing field, so token always returns the current masterTokenValue.
         */
        override val token get() = masterTokenValue
    }

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {

        override suspend fun createRequest(params: Params): Request {
            // Unlike the phonish registration request, this passes null as the requester's second
            // argument.
            val requester = requestCreator.createRequester(params.environment, null)
            val formRequest = FormRequest(requester.baseUrl)
            formRequest.addPath("/1/revoke_token")
            formRequest.addFormField("client_id", params.clientId)
            formRequest.addFormField("client_secret", params.clientSecret)
            // The master token is sent under the form field name access_token.
            formRequest.addFormField("access_token", params.masterTokenValue)
            commonBackendQuery.appendTo(formRequest)
            return formRequest.build()
        }
    }

    /**
     * Success yields Unit, and a Failure is turned into a thrown backend error, so transform never
     * returns a failure value.
     */
    class ResultTransformer : com.yandex.passport.data.network.core.ResultTransformer<Params, Unit, SingleError, Unit> {
        /**
         * Success becomes Unit. Any failure is thrown through throwBackendError using the
         * SingleError's error field, so callers get an exception instead of a Failure value.
         */
        override fun transform(params: Params, result: RequestCallback<Unit, SingleError>) = when (result) {
            is RequestCallback.Success -> Unit
            is RequestCallback.Failure -> result.errorData.error.throwBackendError()
        }
    }

    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<Unit, SingleError> {
        /**
         * A successful reply carries nothing the caller needs, so its payload decodes to Unit.
         * Error replies decode to SingleError inside the same envelope.
         */
        override fun parseResponse(response: Response): RequestCallback<Unit, SingleError> {
            // The whole body is read into a string before decoding. If that JSON does not fit the
            // envelope, decodeFromString throws instead of returning a Failure.
            val responseString = response.readBodyString()
            return jsonFormat.decodeFromString(
                RequestCallbackSerializer(serializer<Unit>(), SingleError.serializer()),
                responseString
            )
        }
    }
}
