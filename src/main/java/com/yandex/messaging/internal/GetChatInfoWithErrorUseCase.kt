/*
 * Streams chat info results for a chat request: first one value read from an in-memory cache or
 * storage, then live results from the chat scope, in that order. A live result for a chat that is
 * not deleted becomes a generic failure when storage marks its organization as unavailable. A
 * missing availability record counts as available.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.quark.utils.Result as Outcome
import com.yandex.quark.utils.getOrNull
import kotlinx.coroutines.flow.*
import unnamed.ChatInfoCache
import unnamed.CoroutineDispatchers

class GetChatInfoWithErrorUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val cacheStorage: CacheStorage,
    private val chatInfoCache: ChatInfoCache,
    private val dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, Outcome<ChatInfo, Error>>(dispatchers.io) {
    // The cached chat info goes out first, then the live updates follow.
    override fun createFlow(params: ChatRequest): Flow<Outcome<ChatInfo, Error>> {
        return flowOf(initialFlow(params), chatInfoFlow(params)).flattenConcat()
    }

    /**
     * If neither the cache nor storage has the info, filterNotNull drops the null, so no initial
     * item is emitted and the stream goes straight to live updates.
     */
    private fun initialFlow(chat: ChatRequest) : Flow<Outcome<ChatInfo, Error>> = flow {
        val info = resolveChatInfo(chat)
        emit(info)
    }
        .filterNotNull()
        .map { Outcome.Success(it) }
        .flowOn(dispatchers.io)
        .distinctUntilChanged()

    /**
     * flatMapLatest cancels a pending availability check when a newer live result arrives.
     */
    private fun chatInfoFlow(chat: ChatRequest) = chatScopeBridge.chatInfoFlow(chat)
        .flatMapLatest { checkChatOrganizationsAvailability(it) }
        .flowOn(dispatchers.default)

    private fun checkChatOrganizationsAvailability(
        result: Outcome<ChatInfo, Error>
    ) : Flow<Outcome<ChatInfo, Error>> = flow {
        // Failures and deleted chats pass through unchanged, without the organization check.
        val chatInfo = result.getOrNull()?.takeIf { !it.isDeleted }
        if (chatInfo != null) {
            val organizationId = chatInfo.organizationId
            val isAvailable = cacheStorage
                .read { it.isOrganizationAvailable(organizationId) }
                ?: true
            if (isAvailable) {
                emit(result)
            } else {
                emit(Outcome.Failure(Error.GENERIC))
            }
        } else {
            emit(result)
        }
    }

    /**
     * The in-memory cache is tried first, and storage is queried only on a miss.
     */
    private fun resolveChatInfo(chat: ChatRequest): ChatInfo? {
        return chatInfoCache.getChatInfo(chat)
            ?: cacheStorage.read { it.queryChatInfo(chat) }
    }
}
