/*
 * Writes loaded reduced messages into the cache for this timeline's chat, with each write switched
 * to the profile scope's coroutine context. Both methods open a fresh cache updater, apply one
 * change, flush it and close it through use.
 */
package com.yandex.messaging.internal.authorized.chat.refresher

import com.yandex.messaging.internal.entities.ReducedMessage
import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.withContext
import unnamed.ForwardMessageKey
import unnamed.ProfileScopeHolder
import unnamed.TimelineContext

class ReducedMessageConsumer(
    private val timelineContext: TimelineContext,
    private val cacheStorage: CacheStorage,
    private val profileCoroutineScope: ProfileScopeHolder
) {
    suspend fun consumeForward(key: ForwardMessageKey, message: ReducedMessage): Unit = withContext(profileCoroutineScope.coroutineContext) {
        cacheStorage.createMessageCacheUpdater().use {
            // The forwarded copy is stored at the forwarding message's key.timestamp, not at the
            // original timestamp that was used for loading.
            it.updateMessage(timelineContext.internalId(), key.timestamp, message)
            it.flushUpdates()
        }
    }

    suspend fun consumeMessage(message: ReducedMessage): Unit = withContext(profileCoroutineScope.coroutineContext) {
        cacheStorage.createMessageCacheUpdater().use {
            // Unlike consumeForward, this replaces the stored message at the message's own
            // timestamp rather than updating it.
            it.replaceMessage(timelineContext.internalId(), message.timestamp, message)
            it.flushUpdates()
        }
    }
}
