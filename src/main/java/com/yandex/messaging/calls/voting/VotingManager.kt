/*
 * Keeps one voting processor per call chat id, creates it on demand when electFor asks for it, and
 * drops it after it sits idle. All background work runs in one supervisor scope on the main
 * dispatcher. In that scope, a message loop passes each voting message to every live processor, a
 * periodic sweep closes idle processors, and a profile-removal subscription closes the whole
 * manager. Once closed, the scope is cancelled and electFor refuses to run.
 */
package com.yandex.messaging.calls.voting

import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import java.io.Closeable
import kotlinx.coroutines.*
import unnamed.Clock
import unnamed.CoroutineDispatchers
import unnamed.Duration
import unnamed.VotingProcessorFactory
import unnamed.VotingReceiver

internal class VotingManager(
    private val clock: Clock,
    private val messagesReceiver: VotingReceiver,
    private val votingFactory: VotingProcessorFactory,
    private val profileRemovedDispatcher: ProfileRemovedDispatcher,
    dispatchers: CoroutineDispatchers
): Closeable {
    /**
     * SupervisorJob keeps one failing child, such as the message loop or a processor, from
     * cancelling its siblings; the main dispatcher serialises the map work launched in this scope.
     */
    private val scope = CoroutineScope(dispatchers.main() + SupervisorJob())

    /**
     * lastAccessTimeMs is mutable so that each lookup can refresh it in place without rebuilding
     * the record.
     */
    private data class VotingProcessorRecord(val processor: VotingProcessor, var lastAccessTimeMs: Long)
    private val processors = HashMap<String, VotingProcessorRecord>()

    init {
        subscribeForProfileRemove()
        startWatchingUnusedProcessors()
        startHandlingIncomingMessages()
    }

    private fun createRecord(callChatId: String): VotingProcessorRecord {
        return VotingProcessorRecord(
            votingFactory.createVotingProcessor(
                tag = callChatId,
                parentScope = scope
            ),
            lastAccessTimeMs = clock.currentTimeMillis()
        )
    }

    private fun getOrCreateProcessor(callChatId: String): VotingProcessor {
        messagesReceiver.register()
        // A missing id gets a fresh record stored under that id, and an existing one is reused, so
        // each chat id maps to a single processor.
        val processor = processors[callChatId] ?: createRecord(callChatId).also {
            processors[callChatId] = it
        }
        // Refreshing the time on every lookup resets the idle clock, so a processor looked up at
        // least every five minutes is never swept.
        processor.lastAccessTimeMs = clock.currentTimeMillis()
        return processor.processor
    }

    /**
     * Walks the map with an explicit iterator so expired entries can be removed during iteration
     * without a ConcurrentModificationException; each expired processor is closed before it leaves
     * the map.
     */
    private fun removeUnused() {
        val currentTimeMillis = clock.currentTimeMillis()
        val iterator = processors.entries.iterator()
        while (iterator.hasNext()) {
            val processorRecord = iterator.next()
            val unusedDuration = currentTimeMillis - processorRecord.value.lastAccessTimeMs
            val shouldBeDeleted = unusedDuration.isExpired()

            // close processor because his time is expired
            if (shouldBeDeleted) {
                processorRecord.value.processor.close()
            }

            // remove processor from map if its time is expired
            if (shouldBeDeleted) {
                iterator.remove()
            }
        }
    }

    /**
     * The comparison is strict, so an entry idle exactly five minutes survives: if sweeps fall at
     * 5 and 6 minutes after the last access, the entry is kept at the first and removed at the
     * second.
     */
    private fun Long.isExpired() = this > UNUSED_TIMEOUT.millis

    private fun startHandlingIncomingMessages() = scope.launch {
        // Forward every incoming voting message to all processors
        for (message in messagesReceiver.votingFlow) {
            processors.values.forEach { it.processor.receive(message) }
        }
    }

    private fun startWatchingUnusedProcessors() = scope.launch {
        while (true) {
            // check for unused processors every minute
            delay(CHECK_INTERVAL.millis)
            removeUnused()
        }
    }

    private fun subscribeForProfileRemove() = scope.launch {
        profileRemovedDispatcher.subscribe {
            // Profile removal shuts the manager down, and after that electFor fails its check.
            close()
        }
    }

    /**
     * Cancelling the scope stops the message loop, the sweep and the profile subscription
     * together.
     */
    override fun close() {
        processors.clear()
        messagesReceiver.unregister()
        scope.cancel()
    }

    suspend fun electFor(tag: String): Boolean {
        // Throws IllegalStateException once the scope has been cancelled.
        check(scope.isActive) { "VotingManager is closed -  seems profile had been removed" }
        // Switching into the manager's own context runs the map lookup and elect on the main
        // dispatcher, alongside the message loop and the sweep.
        return withContext(scope.coroutineContext) {
            getOrCreateProcessor(tag).elect()
        }
    }

    companion object {
        private val CHECK_INTERVAL = Duration(minutes = 1)
        private val UNUSED_TIMEOUT = Duration(minutes = 5)
    }
}
