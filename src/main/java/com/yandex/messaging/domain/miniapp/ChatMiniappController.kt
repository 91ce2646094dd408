/*
 * Exposes one chat's miniapp URL as a flow that reads the cache storage once when collected, then
 * reads again each time the storage notifier reports a change for that chat. Missing miniapp rows
 * surface as null.
 */
package com.yandex.messaging.domain.miniapp

import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.observeChatChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers
import unnamed.PersistentChat

class ChatMiniappController(
    private val cacheObserver: ChatStorageNotifier,
    private val storage: CacheStorage,
    private val persistentChat: PersistentChat,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    fun miniappUrlFlow(): Flow<String?> {
        // Runs at call time, before the flow is collected, so the thread check applies to the
        // caller of miniappUrlFlow.
        coroutineDispatchers.assertThread()
        // Cold flow: each collector does its own first query and subscription.
        // distinctUntilChanged drops a change event whose URL equals the last one emitted.
        return flow {
            emit(storage.queryChatMiniapp(persistentChat.chatId)?.miniappUrl)
            // The query uses the id carried by each change event, not persistentChat.chatId
            // directly.
            emitAll(cacheObserver.observeChatChanges(persistentChat.chatId).map { updatedChatId ->
                storage.queryChatMiniapp(updatedChatId)?.miniappUrl
            })
        }.distinctUntilChanged()
    }
}
