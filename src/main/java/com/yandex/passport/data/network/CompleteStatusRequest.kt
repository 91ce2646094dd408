/*
 * Fetches the account's completion status and decodes it into StatusResult. run sends each call
 * through UsingMasterTokenRequestUseCase, which is given this class's name and the plain
 * SimpleBackendRequest.run as the block to call with the Params. RequestFactory builds the form
 * from the same Params, whose TokenHolder token is the master token's value.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SimpleBackendRequest
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.TokenHolder
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Asks the backend whether the account must, should or may complete its registration (the
 * account upgrade): POST `/1/bundle/complete/status/` (path chosen here: the tree names none),
 * made with the account's master token.
 */
class CompleteStatusRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    override val requestFactory: RequestFactory,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase<Params, StatusResult>,
) : SimpleBackendRequest<CompleteStatusRequest.Params, CompleteStatusRequest.StatusResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    StatusResult.serializer(),
) {

    /**
     * Wraps the plain request (super.run) in the master-token use case, labelled with this class's
     * name; the block receives the Params the use case passes it.
     */
    override suspend fun run(params: Params): Result<StatusResult> =
        usingMasterTokenRequestUseCase.run(params, "CompleteStatusRequest") { super.run(it) }

    /**
     * The two timestamps and lang go into the form as language, account_added_at and
     * process_started_at.
     */
    data class Params(
        val masterToken: MasterToken,
        val environment: Environment,
        val accountAddedTimestamp: Long,
        val lang: String,
        val processStartTimestamp: Long,
    ) : TokenHolder {
        /**
         * A null master token value reads as the empty string in the header.
         */
        override val token: String get() = masterToken.value.orEmpty()
    }

    /**
     * Reply keys map as follows: is_complete_required to isRequired, is_completion_recommended to
     * isNeeded, is_complete to isNotNeeded, is_completion_available to isSkippable; each reads
     * false when absent.
     */
    @Serializable
    data class StatusResult(
        @SerialName("is_complete_required") val isRequired: Boolean = false,
        @SerialName("is_completion_recommended") val isNeeded: Boolean = false,
        @SerialName("is_complete") val isNotNeeded: Boolean = false,
        @SerialName("is_completion_available") val isSkippable: Boolean = false,
    )

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // No location is given: the requester is chosen for the environment with location id
            // 0.
            val requester = requestCreator.createRequester(params.environment, 0L)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/complete/status/")
                // The master token authorizes the call as an OAuth header value.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.token}")
                addFormField("language", params.lang)
                // Both timestamps go as the Long's decimal digits with no unit conversion, e.g.
                // 1700000000000 becomes "1700000000000".
                addFormField("account_added_at", params.accountAddedTimestamp.toString())
                addFormField("process_started_at", params.processStartTimestamp.toString())
                // The shared backend query is appended last, before the request is built.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
