package com.yandex.messaging.internal.search

import com.yandex.messaging.internal.storage.CacheStorage
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.ChatListFilter
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers
import unnamed.SearchResult
import unnamed.SearchTrace
import unnamed.UserFilterParams

/**
 * The user's global search over the cache: the stored chats whose name holds the query, then the
 * contacts the storage finds by it, each as the filter lets it show. The search runs (and answers,
 * or fails) on the io dispatcher; closing the handle drops a search still running.
 */
class GlobalSearchController(
    private val cacheStorage: CacheStorage,
    private val dispatchers: CoroutineDispatchers,
) {
    interface ChatEventListener {
        fun onResult(result: SearchResult)
        fun onError()
    }

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    fun search(listener: ChatEventListener, filter: ChatListFilter, trace: SearchTrace): Closeable? {
        val job = scope.launch {
            val found = runCatching { find(filter) }
            if (!isActive) return@launch
            found.fold({ listener.onResult(SearchResult(items = it, trace = trace)) }, { listener.onError() })
        }
        return Closeable { job.cancel() }
    }

    private fun find(filter: ChatListFilter): List<SearchItem> {
        val query = filter.query.trim()
        if (query.isEmpty()) return emptyList()
        val chats = cacheStorage.queryChats().mapNotNull { item ->
            cacheStorage.queryChatInfo(ChatRequests.createExistingChat(item.chatId()))
                ?.takeIf { it.name?.contains(query, ignoreCase = true) == true && filter.matchesChatInfo(it) }
                ?.let { SearchItem.ChatItem(it.chatId) }
        }
        val users = ArrayList<SearchItem>()
        cacheStorage.allContactsSearch(cacheStorage.normalizeQuery(query)).use { cursor ->
            while (cursor.moveToNext()) {
                val guid = cursor.guid
                if (filter.matchesUser(UserFilterParams(guid, false))) users += SearchItem.GlobalSearchItem(guid)
            }
        }
        return chats + users
    }
}
