/*
 * Provides a stream of cached chat list items, all chats when no filter params are given and a
 * filtered query otherwise, that is read again whenever storage reports a cache change. The first
 * list comes from a read inside a storage transaction on the storage dispatcher. An inner flow on
 * the background dispatcher then reads once more and once per change notification.
 * distinctUntilChanged drops consecutive equal lists, so unchanged re-reads never reach
 * collectors.
 */
package com.yandex.messaging.isolated

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
import com.yandex.messaging.sdk.ChatFilterParams
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.ChatListItem
import unnamed.CoroutineDispatchers

class GetIsolatedChatListUseCase(
    private val cacheStorage: CacheStorage,
    private val cacheObserver: ChatStorageNotifier,
    private val dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatFilterParams?, List<ChatListItem>>(dispatchers.storage()) {
    protected override fun createFlow(filterBy: ChatFilterParams?): Flow<List<ChatListItem>> {
        return flow {
            // The first list is read inside a storage transaction, later ones on every cache change
            val filtered = withContext(dispatchers.storage()) {
                cacheStorage.runInTransaction { _ ->
                    filterChats(filters = filterBy)
                }
            }
            emit(filtered)
            // flowOn moves the inner reads and the per-notification mapping onto the background
            // dispatcher, while the outer flow keeps its own context.
            emitAll(
                flow<List<ChatListItem>> {
                    // Reads again before subscribing to change notifications; if nothing changed
                    // since the transactional read, this equal list is dropped by
                    // distinctUntilChanged.
                    val chats = filterChats(filterBy)
                    emit(chats)
                    emitAll(
                        cacheObserver.observeCacheChanges()
                            .map(transform = { _ -> filterChats(filters = filterBy) })
                    )
                }.flowOn(dispatchers.background())
            )
        }.distinctUntilChanged()
    }

    /**
     * Null filters select every chat through queryChats; otherwise the query is narrowed by
     * filters.chatFilter(). Each result is collected into a List.
     */
    private fun filterChats(filters: ChatFilterParams?): List<ChatListItem> {
        return filters?.let { cacheStorage.queryFilteredChats(filters.chatFilter()).toList() }
            ?: cacheStorage.queryChats().toList()
    }
}
