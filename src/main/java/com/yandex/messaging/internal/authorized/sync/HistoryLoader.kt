/*
 * Loads chat history over a messenger connection, either through a callback or as a suspending
 * call. requestHistory builds a request from the cached last timestamp and hands a HistoryCallback
 * to the connection. It keeps the returned call in currentRequest, which success, failure or
 * cancelRequest clear again, so only one call is in flight. awaitHistory wraps requestHistory in a
 * cancellable coroutine that ResumingCallback resumes.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.core.net.entities.proto.ChatDataFilter
import com.yandex.messaging.core.net.entities.proto.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.internal.storage.CacheStorage
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.CancellableCall
import unnamed.DebugSettingsStore
import unnamed.HistoryCallback
import unnamed.LazyProvider
import unnamed.PerformanceStats
import unnamed.NoBootstrapToggle
import unnamed.MessengerConnection
import unnamed.Subscription

/**
 * Load message history from backend
 */
open class HistoryLoader(
    private val cacheStorage: CacheStorage,
    private val socketConnection: LazyProvider<MessengerConnection>,
    private val performanceStatAccumulator: LazyProvider<PerformanceStats>,
    private val debugFeatures: DebugSettingsStore,
    private val noBootstrapFeatureToggle: LazyProvider<NoBootstrapToggle>
) {
    protected open val historyStatName: String = "time2history"

    private var currentRequest: CancellableCall? = null

    fun requestHistory(minChatVersion: Long, callback: Callback): CancellableCall? {
        // While a call is pending, no new call is made: the handle returned cancels the pending
        // one, and the callback passed here is never invoked.
        if (currentRequest != null) {
            return CancellableCall { cancelRequest() }
        }

        val request = createHistoryRequest(minChatVersion)

        currentRequest = socketConnection.get().makeCall(object : HistoryCallback() {
            private var startTime = 0L

            override fun createRequest(originService: Int, attemptNo: Int): HistoryRequest {
                // Reset on every createRequest call, so the duration reported on success runs from
                // the latest attempt, not the first.
                startTime = performanceStatAccumulator.get().currentTime()
                // A positive attemptNo marks the request as a retry.
                request.commonFields = CommonRequestFields(attemptNo > 0, originService)
                return request
            }

            override fun onSuccess(response: HistoryResponse) {
                currentRequest = null
                performanceStatAccumulator.get().reportDuration(historyStatName, startTime)
                // A workspace version set in debug settings overrides the server's value before
                // the response reaches the callback.
                val workspaceVersion = debugFeatures.workspaceVersion
                if (workspaceVersion != null) {
                    response.workspaceVersion = workspaceVersion.toInt()
                }
                callback.onSuccess(response)
            }

            override fun onFailure(response: HistoryResponse) {
                currentRequest = null
                callback.onFailure(response)
            }
        })

        // The handle cancels whatever currentRequest holds when it is invoked, which may be a
        // later call than this one.
        return CancellableCall { cancelRequest() }
    }

    suspend fun awaitHistory(minChatVersion: Long): HistoryResponse = withContext(coroutineContext) {
        suspendCancellableCoroutine<HistoryResponse> { continuation ->
            val req = requestHistory(minChatVersion, ResumingCallback(continuation))
            // With no call handle, cancellation of the coroutine has nothing to close.
            val handle = req?.let {
                Subscription { it.cancel() }
            }
            continuation.invokeOnCancellation {
                // The scope is already cancelled here, so closing runs outside its job
                launch(NonCancellable) {
                    handle?.close()
                }
            }
        }
    }

    private fun cancelRequest() {
        currentRequest?.cancel()
        // Clearing it lets the next requestHistory start a fresh call instead of returning early.
        currentRequest = null
    }

    protected open fun createHistoryRequest(minChatVersion: Long): HistoryRequest {
        val request = HistoryRequest()
        val lastTimeStamp = cacheStorage.lastTimestamp()
        request.limit = 1L
        // A zero timestamp means nothing is cached, so only limit 1 is sent. Otherwise the window
        // starts TIMESTAMP_OVERLAP before the last timestamp, clamped at 0, and minVersion is at
        // least 1: minChatVersion 0 becomes 1.
        if (lastTimeStamp != 0L) {
            request.minTimestamp = Math.max(0L, lastTimeStamp - HistoryRequest.TIMESTAMP_OVERLAP)
            request.filter = ChatDataFilter().also {
                it.minVersion = Math.max(1L, minChatVersion)
            }
        }
        return request
    }

    interface Callback {
        fun onSuccess(resp: HistoryResponse)
        fun onFailure(resp: HistoryResponse)
    }

    class HistoryException(message: String) : Exception(message)

    private class ResumingCallback(private val continuation: CancellableContinuation<HistoryResponse>) : Callback {
        override fun onSuccess(resp: HistoryResponse) {
            // Results that arrive after the coroutine was cancelled or already resumed are
            // dropped.
            if (continuation.isActive) {
                continuation.resume(resp)
            }
        }

        override fun onFailure(resp: HistoryResponse) {
            if (continuation.isActive) {
                // A failure becomes a HistoryException naming the response status.
                continuation.resumeWithException(HistoryException("history request failed with status ${resp.status}"))
            }
        }
    }

    companion object
}
