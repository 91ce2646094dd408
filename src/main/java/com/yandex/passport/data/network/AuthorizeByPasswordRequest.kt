/*
 * Sends a password sign-in and reads its answer. RequestFactory supplies the OkHttp request for
 * the Arguments. ResponseTransformer decodes the reply, reports a refusal's code to the
 * TrackCallback and builds an AuthorizationResult from a success. Both go to SimpleBackendRequest
 * through the constructor, along with the dispatchers, the reporter and the retrying OkHttp use
 * case. The reply body is read into one string and decoded twice: once as a RequestCallback of the
 * token Result, and once as UserInfoData for the account's details.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorData.RequestError
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.common.network.map
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SimpleBackendRequest
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.TrackCallback
import com.yandex.passport.data.network.core.jsonFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response
import passportbackend.UnreachableBackend

/**
 * Signs in on a sign-in track with the account's password. The first commit gives no path or form
 * for this request, so it goes to the backend stand-in ([UnreachableBackend]) and fails as a request
 * to an unreachable server does.
 */
class AuthorizeByPasswordRequest internal constructor(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<AuthorizeByPasswordRequest.Arguments, AuthorizeByPasswordRequest.AuthorizationResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
) {

    /**
     * The sign-in's inputs: only imageUrl and captchaAnswer may be null; the environment, track,
     * password, client id and fromValue are required.
     */
    data class Arguments(
        val environment: Environment,
        val trackId: String,
        val password: String,
        val imageUrl: String?,
        val captchaAnswer: String?,
        val clientId: String,
        val fromValue: String,
    )

    /** The signed-in account as the backend's sign-in answers give it (as the phonish registration reads them). */
    data class AuthorizationResult(
        val masterToken: String,
        val clientToken: String?,
        val userInfo: UserInfoData,
    )

    /**
     * Fills SimpleBackendRequest's requestFactory with the OkHttp request for a set of Arguments.
     */
    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Arguments> {
        override suspend fun createRequest(params: Arguments): Request =
            UnreachableBackend.request("authorize by password")
    }

    /** Reads the answer as the phonish registration's; a refusal is told to the track's reporter. */
    internal class ResponseTransformer(
        private val trackCallback: TrackCallback,
    ) : com.yandex.passport.data.network.core.ResponseTransformer<AuthorizationResult, RequestError> {

        /**
         * The body is read once into responseString, because an OkHttp response body can be
         * consumed only once and both decodings below need it.
         */
        override fun parseResponse(response: Response): RequestCallback<AuthorizationResult, RequestError> =
            response.readBodyString().let { responseString ->
                val callback = jsonFormat.decodeFromString(
                    RequestCallback.serializer(Result.serializer(), RequestError.serializer()),
                    responseString
                )
                // Only a Failure is reported: its error details' code, as a string, goes to
                // onTrackError with a null second value, and the callback then still goes through
                // map below.
                if (callback is RequestCallback.Failure) {
                    trackCallback.onTrackError(callback.errorData.details.code.toString(), null)
                }
                // A success becomes an AuthorizationResult with the tokens of the decoded Result.
                // The user info is parsed from the same body string, with the reply's ETag header
                // (null when absent) and the current clock time in milliseconds as its retrieval
                // time.
                callback.map { result ->
                    AuthorizationResult(
                        result.masterToken,
                        result.clientToken,
                        UserInfoData.parse(responseString, response.header("ETag"), System.currentTimeMillis())
                    )
                }
            }
    }

    /**
     * The token part of the answer: x_token is required, so a success body without it cannot be
     * decoded, while access_token reads as null when absent.
     */
    @Serializable
    data class Result(
        @SerialName("x_token")
        val masterToken: String,
        @SerialName("access_token")
        val clientToken: String? = null,
    )
}
