package com.yandex.messaging.profile

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
import com.yandex.messaging.sdk.ChatFilterParams
import com.yandex.messaging.sync.ProfileChatUnreadCountUseCase
import com.yandex.messaging.sync.ProfileUnreadCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.ChatUnreadMessageCount
import unnamed.CoroutineDispatchers
import unnamed.UnreadMessageCount

/**
 * The profile's unread counts, read from its storage: at once, then again each time the storage
 * reports a completed change (equal counts are not sent twice).
 */
class ProfileUnreadCounts(
    private val cacheStorage: CacheStorage,
    private val cacheObserver: ChatStorageNotifier,
    private val dispatchers: CoroutineDispatchers,
) : ProfileChatUnreadCountUseCase, ProfileUnreadCountUseCase {

    /** The chat's unread messages, and its stored messages in all (nothing while the chat is not stored). */
    override fun getChatUnreadCount(chatRequest: ChatRequest): Flow<ChatUnreadMessageCount> = observe {
        val info = cacheStorage.queryChatInfo(chatRequest)
        ChatUnreadMessageCount(
            chatRequest,
            info?.unreadCount ?: 0,
            info?.let { cacheStorage.countChatMessages(it.internalId) } ?: 0L,
        )
    }

    /**
     * The unread messages over the chat list's chats (those [filter] keeps, when given); activated
     * once the storage has been synced.
     */
    override fun getAllUnreadCount(filter: ChatFilterParams?): Flow<UnreadMessageCount> = observe {
        val chats = if (filter != null) cacheStorage.queryFilteredChats(filter.chatFilter()) else cacheStorage.queryChats()
        UnreadMessageCount(
            cacheStorage.isReady,
            chats.sumOf { cacheStorage.getChatInfoByInternalId(it.id()).unreadCount },
        )
    }

    private fun <T> observe(read: () -> T): Flow<T> = flow {
        emit(read())
        emitAll(cacheObserver.observeCacheChanges().map { read() })
    }.flowOn(dispatchers.storageDispatcher()).distinctUntilChanged()
}
