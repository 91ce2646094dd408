/*
 * Turns poll-info requests over the messenger connection into coroutine forms: a one-shot
 * suspending fetch and a repeating flow. Each form gives the connection a handler subclass, whose
 * buildRequest fills in the retry and origin-service fields for each attempt and whose onSuccess
 * passes the response to a continuation or a channel. Both forms check that they start on the main
 * thread, and cancelling the caller or the collector closes the call's subscription.
 */
package com.yandex.messaging.domain.poll

import com.yandex.messaging.core.net.entities.proto.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.PollInfoHandler
import unnamed.RepetitiveCallFactory
import unnamed.MessengerConnection
import unnamed.asSubscription

internal class PollsApi(
    private val repetitiveCallFactory: RepetitiveCallFactory,
    private val socketConnection: MessengerConnection,
    private val dispatchers: CoroutineDispatchers
) {
    suspend fun fetchPollInfo(request: PollInfoRequest) = withContext(coroutineContext) {
        suspendCancellableCoroutine<PollInfoResponse> { continuation ->

            dispatchers.assertMainThread()
            // makeCall may return null; then no subscription exists and cancellation has nothing
            // to close.
            val call = socketConnection.makeCall(ContinuationPollCallback(request, continuation))
            val subscription = call?.let { c ->
                c.asSubscription()
            }

            // Cancelling the suspended caller closes the call's subscription.
            continuation.invokeOnCancellation {
                subscription?.close()
            }
        }
    }

    fun subscribeForPollInfos(
        request: PollInfoRequest,
        pollingIntervalMillis: Long
    ) : Flow<PollInfoResponse> = channelFlow {
        dispatchers.assertMainThread()
        val call = repetitiveCallFactory.createRepetitiveCall(pollingIntervalMillis, TimeUnit.MILLISECONDS, FlowPollCallback(request, this))
        val subscription = call?.let { c ->
            c.asSubscription()
        }

        // awaitClose keeps the producer running until the collector cancels or the channel closes,
        // and only then closes the repeating call's subscription.
        awaitClose {
            subscription?.close()
        }
    }

    private class ContinuationPollCallback(
        private val request: PollInfoRequest,
        private val continuation: CancellableContinuation<PollInfoResponse>
    ) : PollInfoHandler() {
        override fun onSuccess(response: PollInfoResponse) {
            continuation.resume(response)
        }

        /**
         * copy keeps every other request field. Attempt 0 gives retry = false, and any later
         * attempt, such as 2, gives retry = true. originService is passed through unchanged.
         */
        override fun buildRequest(originService: Int, attemptNo: Int): PollInfoRequest {
            return request.copy(
                commonRequestFields = CommonRequestFields(
                    retry = attemptNo > 0,
                    originService = originService
                )
            )
        }
    }

    private class FlowPollCallback(
        private val request: PollInfoRequest,
        private val producerScope: ProducerScope<PollInfoResponse>
    ) : PollInfoHandler() {
        override fun onSuccess(response: PollInfoResponse) {
            // trySend never suspends the callback; if the channel cannot accept the value, that
            // response is dropped.
            producerScope.trySend(response)
        }

        override fun buildRequest(originService: Int, attemptNo: Int): PollInfoRequest {
            return request.copy(
                commonRequestFields = CommonRequestFields(
                    retry = attemptNo > 0,
                    originService = originService
                )
            )
        }
    }
}
