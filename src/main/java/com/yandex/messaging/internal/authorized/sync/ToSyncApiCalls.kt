/*
 * Turns the callback-based bootstrap HTTP request into a suspending call. bootstrapCall enqueues
 * an ApiCall through the retrier factory. The call's callbacks resume the coroutine with the
 * parsed BootstrapData or fail it with BoostrapException. Cancelling the coroutine closes a
 * subscription built from the enqueued call.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.core.net.entities.BootstrapData
import com.yandex.messaging.core.net.entities.BootstrapParams
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import unnamed.ApiCall
import unnamed.ApiCallFactory
import unnamed.ApiResult
import unnamed.HttpRetrierFactory
import unnamed.toSubscription

class ToSyncApiCalls(
    private val httpRetrierFactory: HttpRetrierFactory,
    private val apiCallFactory: ApiCallFactory
) {

    class BoostrapException(message: String?) : java.lang.Exception(message)

    /**
     * Suspends until the bootstrap request, sent with maxVersion as its only parameter, succeeds
     * or reports an error.
     */
    suspend fun bootstrapCall(maxVersion: Long): BootstrapData {
        return withContext(coroutineContext) {
            val scope = this
            suspendCancellableCoroutine { cancellableContinuation ->
                val call = httpRetrierFactory.enqueue(object : ApiCall<BootstrapData>() {
                    override fun parseResponse(response: Response): ApiResult<BootstrapData> {
                        return apiCallFactory.parseApiResponse(
                            "bootstrap",
                            BootstrapData::class.java,
                            response
                        )
                    }

                    override fun onError(error: ApiResult.Error): Boolean {
                        // The isActive check keeps a late or repeated callback from resuming the
                        // continuation a second time, which would throw.
                        if (cancellableContinuation.isActive) {
                            cancellableContinuation.resumeWithException(BoostrapException(error.cause?.message))
                        }
                        // The coroutine has already failed here, but the Boolean answer is still
                        // left to the base class.
                        return super.onError(error)
                    }

                    override fun createCall(): Request.Builder {
                        return apiCallFactory.newCall("bootstrap", BootstrapParams(maxVersion))
                    }

                    override fun onSuccess(response: BootstrapData) {
                        if (cancellableContinuation.isActive) {
                            cancellableContinuation.resume(response)
                        }
                    }
                })
                // enqueue may return null, and then cancellation has nothing to close.
                val cancelSubscription = call?.toSubscription()
                cancellableContinuation.invokeOnCancellation {
                    // The scope is already cancelled here, so the release runs as non-cancellable
                    scope.launch(NonCancellable) {
                        cancelSubscription?.close()
                    }
                }
            }
        }

    }
}
