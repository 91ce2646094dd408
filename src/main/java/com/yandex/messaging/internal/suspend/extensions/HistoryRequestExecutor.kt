/*
 * Turns socket history requests into suspending calls that run on a given dispatcher. Each call is
 * made through MessengerConnection with an exponential backoff policy, so the callback may be
 * asked for the request more than once. When the caller is cancelled, the socket call is cancelled
 * by a separate launch on the same dispatcher.
 */
package com.yandex.messaging.internal.suspend.extensions

import com.yandex.messaging.core.net.entities.proto.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.core.net.entities.proto.ReducedHistoryResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import unnamed.ExponentialBackoffPolicy
import unnamed.HistoryCallback
import unnamed.ReducedHistoryCallback
import unnamed.MessengerConnection

suspend fun HistoryRequest.execute(
    socketConnection: MessengerConnection,
    dispatcher: CoroutineDispatcher,
): HistoryResponse = withContext(dispatcher) {
    suspendCancellableCoroutine { cont ->
        val call = socketConnection.makeCall(object : HistoryCallback() {
            override fun handleResponse(response: HistoryResponse) {
                // The isActive check keeps a late or repeated response from resuming a
                // continuation that was already cancelled or resumed, which would throw.
                if (cont.isActive) {
                    cont.resume(response)
                }
            }

            // Called for each attempt, so attempt 0 sends false and attempt 2 sends true. It
            // mutates the receiver itself, which keeps the last attempt's fields after the call.
            override fun createRequest(originService: Int, attemptNo: Int): HistoryRequest {
                // A positive attempt number marks the request as a retry.
                this@execute.commonFields = CommonRequestFields(
                    attemptNo > 0,
                    originService
                )
                return this@execute
            }
        }, ExponentialBackoffPolicy())

        // The socket call is cancelled in a non-cancellable context once the caller is cancelled.
        cont.invokeOnCancellation {
            // call.cancel is posted to the dispatcher, so it does not run on whichever thread
            // delivered the cancellation.
            GlobalScope.launch(dispatcher) {
                call.cancel()
            }
        }
    }
}

suspend fun HistoryRequest.executeReduced(
    socketConnection: MessengerConnection,
    dispatcher: CoroutineDispatcher,
): ReducedHistoryResponse = withContext(dispatcher) {
    suspendCancellableCoroutine { cont ->
        val call = socketConnection.makeCall(ReducedHistoryCallback(this@executeReduced, cont), ExponentialBackoffPolicy())

        cont.invokeOnCancellation {
            GlobalScope.launch(dispatcher) {
                call.cancel()
            }
        }
    }
}
