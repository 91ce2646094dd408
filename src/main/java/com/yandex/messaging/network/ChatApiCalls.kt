/*
 * Exposes the update_chat_organizations request as a suspend function. updateChatOrganizations
 * enqueues an UpdateChatOrganizationsCall through the retrier and suspends until the call resumes
 * its continuation. The call parses HTTP 422 bodies into typed organization errors and sends other
 * responses through the factory's standard parsing. onSuccess and onError then map the outcome to
 * an UpdateOrganizationResult, so callers receive success, user or mismatch errors and network
 * failures as values. Cancelling the coroutine closes the enqueued request on the main dispatcher.
 */
package com.yandex.messaging.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.yandex.messaging.core.net.ApiResponse
import com.yandex.messaging.core.net.entities.UpdateChatOrganizationsParams
import com.yandex.messaging.core.net.entities.UpdateOrganizationError
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import unnamed.ApiCall
import unnamed.ApiCallFactory
import unnamed.ApiResult
import unnamed.HttpRetrierFactory
import unnamed.Preconditions
import unnamed.toSubscription

class ChatApiCalls(
    val apiCallFactory: ApiCallFactory,
    val httpRetrierFactory: HttpRetrierFactory,
    val moshi: Moshi,
) {
    /**
     * Holds the continuation so the callbacks can resume it; the isActive checks keep a cancelled
     * or already resumed continuation from being resumed again.
     */
    class UpdateChatOrganizationsCall internal constructor(
        private val calls: ChatApiCalls,
        private val params: UpdateChatOrganizationsParams,
        private val continuation: CancellableContinuation<UpdateOrganizationResult>
    ) : ApiCall<UpdateOrganizationResult>() {

        override fun createCall(): Request.Builder {
            return calls.apiCallFactory.newCall("update_chat_organizations", params)
        }

        override fun onSuccess(response: UpdateOrganizationResult) {
            if (continuation.isActive) {
                continuation.resume(response)
            }
        }

        /**
         * Any other error becomes NetworkError carrying the error's cause; the return value still
         * comes from the base implementation.
         */
        override fun onError(error: ApiResult.Error): Boolean {
            if (continuation.isActive) {
                val result = if (error is UpdateOrganizationError) {
                    error.toResult()
                } else {
                    UpdateOrganizationResult.NetworkError(error.cause)
                }
                continuation.resume(result)
            }
            return super.onError(error)
        }

        override fun parseResponse(response: Response): ApiResult<UpdateOrganizationResult> {
            val body = response.body
            // Only a 422 with a body takes this path, and the body is read once into errorStr
            // because an OkHttp body can be consumed only once; the same string serves the code
            // lookup and the Moshi parse.
            if (response.code == 422 && body != null) {
                val errorStr = body.string()
                // Example: data.code equal to user_not_in_organization is decoded as ApiResponse
                // of UserError, and main_organization_mismatch as ApiResponse of
                // OrganizationMismatchError; any other code, or no code, leaves error null.
                val code = JSONObject(errorStr)
                    .optJSONObject("data")
                    ?.optString("code")
                var error: ApiResponse<*>? = null
                if (code == "user_not_in_organization") {
                    val type = Types.newParameterizedType(ApiResponse::class.java, UpdateOrganizationResult.UserError::class.java)
                    val adapter = calls.moshi.adapter<ApiResponse<UpdateOrganizationResult.UserError>>(type)
                    error = adapter.fromJson(errorStr)
                } else if (code == "main_organization_mismatch") {
                    val type = Types.newParameterizedType(ApiResponse::class.java, UpdateOrganizationResult.OrganizationMismatchError::class.java)
                    val adapter = calls.moshi.adapter<ApiResponse<UpdateOrganizationResult.OrganizationMismatchError>>(type)
                    error = adapter.fromJson(errorStr)
                }
                if (error != null) {
                    // Wrapped in UpdateOrganizationError so that onError can turn it back into a
                    // result through toResult.
                    val resultError = error.data as UpdateOrganizationResult.BaseError
                    return ApiResult.error(UpdateOrganizationError(resultError))
                } else {
                    Preconditions.fail("incorrect body in update organizations response. It must contains ${Error::class.java.simpleName}")
                }
            }
            // Non-422 responses, and a 422 without a body, use the shared parser with Success as
            // the expected type.
            return calls.apiCallFactory.parseApiResponse("update_chat_organizations", UpdateOrganizationResult.Success::class.java, response)
        }
    }

    /**
     * withContext(coroutineContext) runs in the caller's own context and gives launch below a
     * scope; the function returns once onSuccess or onError resumes the continuation.
     */
    suspend fun updateChatOrganizations(params: UpdateChatOrganizationsParams): UpdateOrganizationResult =
        withContext(coroutineContext) {
            suspendCancellableCoroutine {
                val call = httpRetrierFactory.enqueue(
                    UpdateChatOrganizationsCall(this@ChatApiCalls, params, it)
                )
                // enqueue may return null, and then there is nothing to close on cancellation.
                val subscription = call?.toSubscription()
                // Releases the pending request once the coroutine is cancelled
                it.invokeOnCancellation {
                    // NonCancellable keeps this close job from being cancelled along with the
                    // surrounding scope, and the close runs on the main dispatcher.
                    launch(Dispatchers.Main + NonCancellable) {
                        subscription?.close()
                    }
                }
            }
        }
}
