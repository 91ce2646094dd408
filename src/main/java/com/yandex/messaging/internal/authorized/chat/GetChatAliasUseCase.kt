/*
 * Streams a chat's alias string from the database. If a reader is ready at once, it emits the
 * alias immediately and takes a database snapshot. Then, for each chat component, a flow
 * re-queries the alias on every change to that chat. That flow skips its first query if the cache
 * is unchanged since the snapshot.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeChatChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.CacheSnapshot
import unnamed.MessagingDispatchers
import unnamed.PersistentChat

internal class GetChatAliasUseCase(
        private val chatScopeBridge: ChatScopeBridge,
        private val appDatabase: MessagingDatabase,
        private val dispatchers: MessagingDispatchers,
        private val cacheObserver: ChatStorageNotifier
) : SimpleFlowUseCase<ChatRequest, String>(dispatchers.useCaseDispatcher()) {
    override fun createFlow(params: ChatRequest): Flow<String> = flow {
        // This value is replaced only when a reader exists, and every per-component flow checks
        // this one captured snapshot.
        var snapshot = CacheSnapshot.haveChanged()

        val reader = chatScopeBridge.getReader(params)
        if (reader != null) {
            snapshot = appDatabase.takeSnapshot()
            emit(queryAlias(reader.persistentChat))
        }

        // When a new component arrives, flatMapLatest cancels the previous component's alias flow,
        // so only the latest chat is observed.
        val flow = chatScopeBridge.chatComponentFlow(params).flatMapLatest {
            chatAliasFlow(snapshot, it.persistentChat)
        }

        // flowOn runs the component and alias queries upstream on the flow dispatcher, but the
        // immediate emit above is outside its reach.
        emitAll(flow.flowOn(dispatchers.flowDispatcher()))
    }

    private fun chatAliasFlow(snapshot: CacheSnapshot, chat: PersistentChat): Flow<String> {
        return flow {
            // The alias was already emitted from the reader unless the cache changed since the snapshot.
            if (snapshot.hasChanged()) {
                emit(queryAlias(chat))
            }

            emitAll(cacheObserver.observeChatChanges(chat.chatId).map {
                queryAlias(chat)
            })
        }
    }

    /**
     * The lookup is keyed by internalId, while change observation uses chatId.
     */
    private fun queryAlias(chat: PersistentChat): String = appDatabase.attachDao.getAlias(chat.internalId)
}
