package com.yandex.messaging.domain

import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.ChatListFilter
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers

/**
 * The share screen's list before a query: the chats the cache stores, in the cache's order, each as
 * the filter lets it show (a chat the share may go to).
 */
class GetSharingItemsUseCase(
    private val cacheStorage: CacheStorage,
    dispatchers: CoroutineDispatchers,
) : SimpleFlowUseCase<ChatListFilter, List<SearchItem>>(dispatchers.io) {

    override fun createFlow(params: ChatListFilter): Flow<List<SearchItem>> = flow {
        emit(
            cacheStorage.queryChats().mapNotNull { item ->
                cacheStorage.queryChatInfo(ChatRequests.createExistingChat(item.chatId()))
                    ?.takeIf { params.matchesChatInfo(it) }
                    ?.let { SearchItem.ChatItem(it.chatId) }
            }
        )
    }
}
