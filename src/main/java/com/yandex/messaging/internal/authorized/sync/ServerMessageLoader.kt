/*
 * Fetches one server message by reference when it is missing from the local cache, stores chat
 * metadata from the history response, and hands the message to a handler. load keeps a sync
 * request open and applies a timeout around the fetch. Inside it, executeRequest sends a one-item
 * history request and saves the thread parent, participant count and role in one cache update.
 * load then registers the chat if the scope holder has no info for it. loadIfAbsent and
 * loadAsyncIfAbsent check the cache first and skip the load when the message is already there.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.suspend.extensions.execute

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import unnamed.MessageBuilder
import unnamed.ServerMessageHandler

class ServerMessageLoader(
    private val syncController: SyncController,
    private val serverMessageHandler: ServerMessageHandler,
    private val cacheStorage: CacheStorage,
    private val dispatcher: CoroutineDispatcher,
    private val chatScopeHolder: ChatScopeHolder,
    private val messageBuilder: MessageBuilder,
) {

    private suspend fun executeRequest(message: ServerMessageRef): ServerMessage? {
        // Ask for exactly one message, the newest one not later than the referenced timestamp
        val request = HistoryRequest().apply {
            chatId = message.requiredChatId
            // Timestamp 1000 gives maxTimestamp 1001, so with limit 1 the newest message below
            // 1001 comes back.
            maxTimestamp = message.timestamp + 1
            limit = 1
        }
        val response = request.execute(syncController.getConnection(), dispatcher)

        // Only the first chat entry is used. The result is null when there are no chats or no
        // messages, but the chat history is still saved whenever a chat entry exists.
        return response.chats?.firstOrNull()?.run {
            saveChatHistoryResponse(this)
            messages?.firstOrNull()?.serverMessage
        }
    }

    private fun saveChatHistoryResponse(chatHistoryResponse: ChatHistoryResponse) {
        cacheStorage.beginUpdate().use {
            (chatHistoryResponse.threadParentMessage)?.let { messageRef ->
                messageBuilder.build(messageRef)?.let { message -> it.putMessage(message) }
            }

            val chatId = chatHistoryResponse.chatId
            // With no chatInfo, the chat is resolved with an empty name.
            val chatInternalId = it.getChatInternalId(chatId, chatHistoryResponse.chatInfo?.name ?: "")

            chatHistoryResponse.chatInfo?.run {
                it.updateParticipantsCount(chatInternalId, participantsCount)
            }

            chatHistoryResponse.myRole?.run {
                it.updateChatRoleById(chatHistoryResponse.chatId, chatInternalId, this)
            }

            // Updates are committed here, before use closes the transaction.
            it.flushUpdates()
        }
    }

    private fun storeChatIfAbsent(chatId: String, serverMessage: ServerMessage, chatName: String?) {
        // Name priority: the caller's chatName, then the sender's display name, then an empty
        // string.
        val name = chatName ?: serverMessage.serverMessageInfo.from.displayName ?: ""

        // Stored only when the scope holder has no info for this chat, so known chats are not
        // touched.
        if (chatScopeHolder.getComponentById(chatId)?.info == null) {
            cacheStorage.beginUpdate().use {
                it.getChatInternalId(chatId, name)
                it.flushUpdates()
            }
        }
    }

    suspend fun load(
        serverMessageRef: ServerMessageRef,
        syncSource: SyncSource,
        chatName: String? = null,
        timeout: Long = 10_000,
    ): ServerMessage? = withContext(dispatcher) {
        // use releases the sync request even if withTimeout throws a cancellation exception on
        // expiry, which then propagates out of load.
        syncController.requestSync(false, false, syncSource).use {
            withTimeout(timeout) {
                val chatId = serverMessageRef.requiredChatId
                val serverMessage = executeRequest(serverMessageRef)
                if (serverMessage != null) {
                    storeChatIfAbsent(chatId, serverMessage, chatName)
                    serverMessageHandler.handle(serverMessage, null)
                }
                serverMessage
            }
        }
    }

    fun loadAsyncIfAbsent(
        serverMessageRef: ServerMessageRef,
        syncSource: SyncSource,
        chatName: String? = null,
        timeout: Long = 10_000,
        completeCallback: (() -> Unit)? = null,
    ): Job? {
        // On a cache hit the callback runs on the caller's thread and no job is created.
        if (cacheStorage.containsMessage(serverMessageRef)) {
            completeCallback?.invoke()
            return null
        }

        // The callback runs after load returns, even with a null result. It is skipped if load
        // throws.
        return GlobalScope.launch {
            load(serverMessageRef, syncSource, chatName, timeout)
            completeCallback?.invoke()
        }
    }

    suspend fun loadIfAbsent(serverMessageRef: ServerMessageRef, syncSource: SyncSource): Boolean {
        if (cacheStorage.containsMessage(serverMessageRef)) {
            return false
        }

        load(serverMessageRef, syncSource)

        // True only means a load was attempted, not that the message was found.
        return true
    }
}
