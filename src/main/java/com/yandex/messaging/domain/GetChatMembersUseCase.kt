/*
 * Streams a chat's member ids: first the cached members, emitted once if a reader for the chat
 * exists, then the live participant lists of the chat's component. The outer flow runs on the main
 * dispatcher and participant collection on IO, and consecutive equal lists are dropped.
 */
package com.yandex.messaging.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.CoroutineDispatchers
import unnamed.FlowLoader

class GetChatMembersUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val cacheStorage: CacheStorage,
    private val dispatchers: CoroutineDispatchers
) : FlowLoader<ChatRequest, List<String>> {

    override fun load(chat: ChatRequest): Flow<List<String>> =
        flow {
            // Cached members first, then live updates from the chat component
            val reader = chatScopeBridge.getReader(chat)
            if (reader != null) {
                emit(cacheStorage.getChatMembers(reader.info().chatId))
            }
            // flatMapLatest cancels the previous component's participant flow whenever the
            // component flow emits a new component.
            emitAll(
                chatScopeBridge.chatComponentFlow(chat)
                    .flatMapLatest { it.members().participantsFlow() }
                    .flowOn(dispatchers.io())
            )
        }.flowOn(dispatchers.main()).distinctUntilChanged()
}
