/*
 * Publishes how many organizations a requested chat has, as a flow of counts. With the feature
 * toggle off it emits a single 0. Otherwise it follows the chat info and emits 0 while the chat
 * reports no organizations. Once the chat reports organizations, it switches to live counts read
 * from the cache storage.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.chatIdsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.ChatOrganizationsInfoToggle
import unnamed.LazyProvider
import unnamed.PersistentChat

class GetChatOrganizationsCountUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val messengerCacheStorage: CacheStorage,
    private val dispatchers: CoroutineDispatchers,
    private val cacheObserver: ChatStorageNotifier,
    private val chatOrganizationsFeatureToggle: LazyProvider<ChatOrganizationsInfoToggle>,
    private val getChatInfoUseCase: GetChatInfoUseCase
) : SimpleFlowUseCase<ChatRequest, Int>(dispatchers.default) {

    // Recounts the chat's organizations on every change of the cached chats.
    private fun chatOrganizationsFlow(chat: PersistentChat): Flow<Int> {
        return flow {
            emitAll(cacheObserver.chatIdsFlow().map { countOrganizations(chat) })
        }
    }

    private fun countOrganizations(chat: PersistentChat): Int {
        // The count is the size of the organization list read from the cache. Callers run it on
        // the IO dispatcher.
        return messengerCacheStorage.getChatOrganizations(chat).size
    }

    override fun createFlow(params: ChatRequest): Flow<Int> {
        // The toggle is read once, when the flow is created, so later toggle changes don't alter a
        // flow already returned.
        if (!chatOrganizationsFeatureToggle.get().isEnabled()) {
            return flowOf(0)
        }
        return getChatInfoUseCase.execute(params)
            .map { it.hasOrganizations }
            .distinctUntilChanged()
            .flatMapLatest { hasOrganizations ->
                if (!hasOrganizations) {
                    return@flatMapLatest flowOf(0)
                }
                return@flatMapLatest flow {
                    // When a reader already exists, one count is emitted at once instead of
                    // waiting for the first cache change. A null reader skips this.
                    chatScopeBridge.getReader(params)?.let {
                        emit(withContext(dispatchers.io) { countOrganizations(it.persistentChat) })
                    }
                    emitAll(
                        chatScopeBridge.chatComponentFlow(params).flatMapLatest {
                            chatOrganizationsFlow(it.persistentChat)
                        }.flowOn(dispatchers.io)
                    )
                }
            }.flowOn(dispatchers.default)
    }
}
