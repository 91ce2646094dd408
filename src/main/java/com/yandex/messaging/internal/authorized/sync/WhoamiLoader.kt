/*
 * Fetches the whoami response over the messenger socket connection as a suspending call.
 * requestWhoami wraps sendRequest, which sends a request carrying the user name and routes the
 * handler's success or error response to callbacks. The coroutine resumes with the response or
 * fails with a WhoamiException that carries the status. currentRequest holds the call in flight,
 * and cancelling the coroutine cancels it through the wrapper that sendRequest returns.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.core.net.entities.proto.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.WhoamiRequest
import com.yandex.messaging.core.net.entities.proto.WhoamiResponse
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.CancellableCall
import unnamed.asSubscription
import unnamed.CoroutineDispatchers
import unnamed.MessengerUserCredentials
import unnamed.LazyProvider
import unnamed.cancellableCall
import unnamed.MessengerConnection
import unnamed.WhoamiResponseHandler

open class WhoamiLoader(
    private val dispatchers: CoroutineDispatchers,
    private val socketConnection: LazyProvider<MessengerConnection>,
    private val userCredentials: MessengerUserCredentials,
) {
    /**
     * The in-flight socket call; cleared on an answer or when cancelled, so at most one is tracked.
     */
    private var currentRequest: CancellableCall? = null

    /**
     * When no request is tracked this does nothing, and clearing the field makes a repeated cancel
     * a no-op.
     */
    private fun cancelActiveRequest() {
        currentRequest?.cancel()
        currentRequest = null
    }

    private fun readUserName(): String {
        return userCredentials.userName()
    }

    class WhoamiException(message: String) : Exception(message)

    private fun sendRequest(
        onSuccess: (WhoamiResponse) -> Unit,
        onFailure: (WhoamiResponse) -> Unit
    ): CancellableCall {
        val call = socketConnection.get().send(object : WhoamiResponseHandler() {
            override fun onSuccess(response: WhoamiResponse) {
                currentRequest = null
                onSuccess.invoke(response)
            }


            // Tracking is cleared and the failure is reported before answering true, so the
            // coroutine fails on the first error response.
            override fun isRecoverableError(errorResponse: WhoamiResponse): Boolean {
                currentRequest = null
                onFailure.invoke(errorResponse)
                return true
            }

            // An attemptNo above zero marks the request as a retry in its common fields, so
            // attempt 0 sends false and attempt 1 sends true; the user name is read anew on each
            // attempt.
            override fun makeRequest(originService: Int, attemptNo: Int): WhoamiRequest {
                val request = WhoamiRequest(
                    readUserName()
                )
                request.setCommonFields(
                    CommonRequestFields(
                        attemptNo > 0, originService
                    )
                )
                return request
            }

        })
        /**
         * The returned wrapper cancels through currentRequest, so it reaches this call only until
         * an answer has cleared the field.
         */
        currentRequest = call
        return cancellableCall {
            cancelActiveRequest()
        }
    }

    suspend fun requestWhoami(): WhoamiResponse {
        // currentRequest is shared with the handler callbacks without locking, so the calling
        // thread is checked first.
        dispatchers.checkThread()
        return withContext(coroutineContext) {
            val scope = this
            suspendCancellableCoroutine { continuation ->
                val call = sendRequest(onSuccess = { response ->
                    if (continuation.isActive) {
                        continuation.resume(
                            response
                        )
                    }
                }, onFailure = { response ->
                    if (continuation.isActive) {
                        // A failure with status 5, for example, surfaces as "whoami failed with
                        // status 5".
                        continuation.resumeWithException(
                            WhoamiException("whoami failed with status ${response.status}")
                        )
                    }
                })
                val cancelSubscription = call?.let { it.asSubscription() }
                continuation.invokeOnCancellation {
                    // The scope is already cancelled here, so the release runs as non-cancellable
                    scope.launch(NonCancellable) {
                        cancelSubscription?.close()
                    }
                }
            }
        }


    }


}
