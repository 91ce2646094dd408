/*
 * Loads reduced messages and forwarded messages for the current timeline on request and passes
 * each loaded item to the consumer. Every request launches a job that first skips keys already
 * delivered, then registers its key with the matching scheduler. It then collects that scheduler's
 * flow on the background dispatcher while holding the scheduler's mutex. Launched jobs are tracked
 * until they complete, so clear can cancel them and forget every delivered key.
 */
package com.yandex.messaging.internal.authorized.chat.refresher

import com.yandex.messaging.internal.entities.ChatNamespaces
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.CoroutineDispatchers
import unnamed.ForwardMessageKey
import unnamed.TimelineContext

class ReducedMessageRefresher(
    private val dispatchers: CoroutineDispatchers,
    private val timelineContext: TimelineContext,
    private val loadScheduler: ReducedMessageLoadScheduler,
    private val forwardLoadScheduler: ReducedForwardLoadScheduler,
    private val consumer: ReducedMessageConsumer
) {
    // Only one collector at a time per scheduler
    private val messageMutex = Mutex()
    private val forwardMutex = Mutex()
    /**
     * Jobs remove themselves when they complete, so this holds only jobs that are still running.
     */
    private val pendingJobs = ArrayList<Job>()
    // Keys already handed to the consumer
    private val requestedTimestamps = HashSet<Long>()
    private val requestedForwards = HashSet<ForwardMessageKey>()

    /**
     * Once the key sets are emptied, later requests for previously delivered keys go to the
     * schedulers again.
     */
    fun clear() {
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()
        requestedTimestamps.clear()
        requestedForwards.clear()
    }

    suspend fun requestForward(
        forwardOriginalChatId: String,
        forwardTimestamp: Long,
        originalTimestamp: Long
    ): Job = coroutineScope {
        val job = launch {
            // The launched job's own context is passed down, so ensureActive inside collect stops
            // delivery once this job is cancelled.
            doRequestForward(coroutineContext, forwardOriginalChatId, forwardTimestamp, originalTimestamp)
        }
        pendingJobs.add(job)
        // This runs on normal completion, failure or cancellation alike.
        job.invokeOnCompletion { pendingJobs.remove(job) }
        job
    }

    suspend fun requestMessage(timestamp: Long): Job = coroutineScope {
        val job = launch {
            doRequestMessage(coroutineContext, timestamp)
        }
        pendingJobs.add(job)
        job.invokeOnCompletion { pendingJobs.remove(job) }
        job
    }

    private suspend fun doRequestForward(
        coroutineContext: CoroutineContext,
        forwardOriginalChatId: String,
        forwardTimestamp: Long,
        originalTimestamp: Long
    ) {
        val key = ForwardMessageKey(
            forwardTimestamp,
            forwardOriginalChatId,
            originalTimestamp
        )
        // A forward that was already delivered returns before the scheduler sees its key again.
        if (requestedForwards.contains(key)) {
            return
        }
        forwardLoadScheduler.addKey(key)
        forwardMutex.withLock {
            forwardLoadScheduler.messages().flowOn(dispatchers.background())
                .collect { pair ->
                    coroutineContext.ensureActive()
                    val (forwardKey, message) = pair
                    // The emitted key is recorded rather than the requested one, so one collection
                    // can mark several queued forwards as delivered.
                    requestedForwards.add(forwardKey)
                    consumer.consumeForward(forwardKey, message)
                }
        }
    }

    private suspend fun doRequestMessage(coroutineContext: CoroutineContext, timestamp: Long) {
        // Only channel chats load reduced messages; for any other chat the request does nothing.
        if (!ChatNamespaces.isChannel(timelineContext.chatId())) {
            return
        }
        if (requestedTimestamps.contains(timestamp)) {
            return
        }
        // The timestamp is added to the scheduler's range before collecting, so the flow includes
        // it.
        loadScheduler.extendRange(timestamp)
        messageMutex.withLock {
            loadScheduler.messages().flowOn(dispatchers.background())
                .collect { message ->
                    coroutineContext.ensureActive()
                    // Each emitted message's own timestamp is recorded, which covers timestamps
                    // other than the requested one.
                    requestedTimestamps.add(message.timestamp)
                    consumer.consumeMessage(message)
                }
        }
    }
}
