/*
 * Streams a chat's message count: the bridge supplies chat components for the request, the newest
 * component's timeline listener drives the stream, and each reported message triggers a fresh
 * count query. The message itself only signals that the count may have changed.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import unnamed.ChatComponent
import unnamed.ChatTimelineController
import unnamed.CoroutineDispatchers
import unnamed.LocalMessage

/**
 * Emits the number of messages in the requested chat, re-querying the database
 * each time the chat timeline controller reports a message.
 */
internal class GetChatMessageCountUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val appDatabase: MessagingDatabase,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, Long>(dispatchers.default) {

    override fun createFlow(params: ChatRequest): Flow<Long> {
        // flatMapLatest cancels the previous component's listener when the bridge emits a new
        // component, so counts come only from the current chat.
        return chatScopeBridge.chatComponentFlow(params).flatMapLatest { chatComponent ->
            chatComponent.messagesCountFlow
        }
    }
    private val ChatComponent.messagesCountFlow: Flow<Long>
        get() {
            val lastMessageFlow = timelineController.lastMessageFlow()
            return lastMessageFlow.map {
               // A null count from the DAO is reported as 0. Nothing is emitted until the listener
               // reports a message.
               getMessageCount(persistentChat.chatInternalId) ?: 0L
            }
        }

    private fun getMessageCount(chatInternalId: Long): Long? =
        appDatabase.chatDao.countMessages(chatInternalId)

    private fun ChatTimelineController.lastMessageFlow(): Flow<LocalMessage> {
        return callbackFlow {
            val subscription = subscribe(object : ChatTimelineController.MessageListener {
                override fun onMessage(message: LocalMessage) {
                    // trySend never suspends the callback. If the channel buffer is full, the
                    // message is dropped.
                    trySend(message)
                }
            })
            // Keeps the producer alive until the collector cancels, then closes the subscription,
            // which may be null.
            awaitClose { subscription?.close() }
        }
    }
}
