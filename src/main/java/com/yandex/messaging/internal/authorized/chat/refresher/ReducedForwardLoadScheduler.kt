/*
 * Queues forward keys through addKey and, every 50 ms while any are queued, loads each key's
 * original message by its original timestamp and chat id. Each result is emitted paired with the
 * key that requested it.
 */
package com.yandex.messaging.internal.authorized.chat.refresher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.ForwardMessageKey
import unnamed.Duration
import com.yandex.messaging.internal.entities.ReducedMessage

class ReducedForwardLoadScheduler(
    private val loader: ReducedMessageLoader
) : AbstractReducedLoadScheduler<Pair<ForwardMessageKey, ReducedMessage>>() {
    companion object {
        private val DELAY = Duration.ofHms(millis = 50)
    }

    /**
     * Duplicate keys are kept, so a key added twice is loaded twice.
     */
    private val pendingKeys = ArrayList<ForwardMessageKey>()
    private val delay = DELAY

    override fun getDelay() = delay
    override fun hasPendingLoads() = pendingKeys.isNotEmpty()

    override suspend fun load(): Flow<Pair<ForwardMessageKey, ReducedMessage>> {
        // The keys are copied before clearing because the returned flow runs lazily after load()
        // returns; keys added later go into the next batch.
        val batch = pendingKeys.toList()
        pendingKeys.clear()

        return flow {
            batch.forEach { key ->
                loader.loadMessages(key.originalTimestamp..key.originalTimestamp, key.originalChatId)
                    .forEach { emit(key to it) }
            }
        }
    }

    fun addKey(forwardMessageKey: ForwardMessageKey) {
        pendingKeys.add(forwardMessageKey)
    }
}
