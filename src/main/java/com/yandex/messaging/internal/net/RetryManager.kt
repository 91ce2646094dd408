/*
 * Holds one-shot retry listeners and fires them all when the NetworkManager reports a change from
 * disconnected to connected. A change to disconnected instead cancels running calls tagged
 * HttpRequestTag.YaDiskFileRequest. Registering a listener creates a RetryRequest that adds itself
 * to the pending list, and closing it removes the entry. retryPending swaps the list out, so each
 * registration fires at most once. awaitConnectionEstablished builds a suspending wait on top of
 * this. Access to the pending list is expected on the looper captured at construction, as the
 * assertions check.
 */
package com.yandex.messaging.internal.net

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.internal.connection.RealCall
import unnamed.Assertions
import unnamed.CallbackList
import unnamed.CoroutineDispatchers
import unnamed.Subscription

class RetryManager(
    networkManager: NetworkManager,
    private val httpClient: OkHttpClient,
    private val dispatchers: CoroutineDispatchers
) {
    /**
     * This is the constructing thread's looper. All list access and the handler in
     * awaitConnectionEstablished use it.
     */
    private val looper = Looper.myLooper()
    private var pendingRequests = CallbackList<RetryRequest>()

    init {
        // The current state seeds lastConnected, so only later changes trigger a retry or a
        // cancel.
        networkManager.addListener(NetworkStateListener(networkManager.isConnected))
    }

    private fun addRequest(retryRequest: RetryRequest) {
        Assertions.checkEquals(looper, Looper.myLooper())
        pendingRequests.add(retryRequest)
    }

    private fun removeRequest(retryRequest: RetryRequest) {
        Assertions.checkEquals(looper, Looper.myLooper())
        pendingRequests.remove(retryRequest)
    }

    suspend fun awaitConnectionEstablished() {
        return withContext(dispatchers.io) {
            withContext(coroutineContext) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val handler = Handler(looper!!)
                    var listener: Subscription? = null
                    handler.post { listener = registerListener(ResumeOnRetryListener(continuation)) }
                    // On cancellation the subscription is closed on the same looper. If
                    // registration has not run yet, listener is still null and nothing is closed.
                    continuation.invokeOnCancellation {
                        // Closes the subscription on the manager's looper even though it is being cancelled
                        handler.post { listener?.close() }
                    }
                }
            }
        }
    }

    fun cancelYaDiskConnections() {
        // Only running calls tagged YaDiskFileRequest (OkHttp's RealCall) are touched; other
        // calls keep running.
        for (call in httpClient.dispatcher.runningCalls()) {
            if (call.request().tag() == HttpRequestTag.YaDiskFileRequest) {
                (call as? RealCall)?.connection?.cancel()
            }
        }
    }

    fun retryPending() {
        Assertions.checkEquals(looper, Looper.myLooper())
        // The list is swapped before iterating, so fired requests are dropped. Listeners
        // registered during onRetry land in the fresh list and wait for the next reconnect, and
        // close() on a fired request finds nothing to remove.
        val retried = pendingRequests
        pendingRequests = CallbackList()
        retried.forEach { it.retry() }
    }

    fun registerListener(listener: RetryListener): Subscription {
        Assertions.checkEquals(looper, Looper.myLooper())
        return RetryRequest(listener)
    }

    private inner class NetworkStateListener(
        private var lastConnected: Boolean
    ) : NetworkManager.Listener {
        override fun onNetworkAvailabilityChanged(connected: Boolean) {
            Assertions.checkEquals(looper, Looper.myLooper())
            // Repeated reports are ignored. For example, with lastConnected false, true triggers
            // retryPending once, and a second true does nothing.
            if (connected != lastConnected) {
                if (connected) {
                    retryPending()
                } else {
                    cancelYaDiskConnections()
                }

                lastConnected = connected
            }
        }
    }

    private inner class RetryRequest(
        private val listener: RetryListener
    ) : Subscription {
        init {
            // Creating the request is what registers it, so the object returned by
            // registerListener is already pending.
            addRequest(this)
        }

        fun retry() {
            listener.onRetry()
        }

        override fun close() {
            removeRequest(this)
        }
    }

    interface RetryListener {
        fun onRetry()
    }
}
