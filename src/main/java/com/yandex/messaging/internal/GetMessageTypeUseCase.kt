/*
 * Turns a server message reference into a stream of integer type codes for that message. It takes
 * the chat component flow for the existing chat with the reference's required chat id, then the
 * message flow from that component's timeline controller. Each message is visited by
 * MessageTypeMapper, which produces a one-value flow. Ordinary and tech messages give their data
 * type, date separators give -3, removed messages give -1, and unsupported ones give 8. Work
 * upstream runs on the default dispatcher.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import unnamed.CoroutineDispatchers
import unnamed.MessageDataWrapper
import unnamed.MessageFactory
import java.util.Date

internal class GetMessageTypeUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ServerMessageRef, Int>(dispatchers.main) {
    override fun createFlow(params: ServerMessageRef): Flow<Int> {
        val chatRequest = ExistingChat(params.requiredChatId)
        return chatScopeBridge.chatComponentFlow(chatRequest).flatMapLatest {
            // Nested flatMapLatest: a newer component or newer message cancels the code flow still
            // in progress for the older one.
            getMessageFlow(it.timelineController, params).flatMapLatest {
                it.accept(MessageTypeMapper())
            }
        }.flowOn(dispatchers.default)
    }

    /**
     * Visitor with one case per message kind; each case ignores its date and author arguments and
     * emits a single constant or data-derived code.
     */
    private class MessageTypeMapper : MessageFactory<Flow<Int>> {
        override fun addMessage(dataWrapper: MessageDataWrapper<out MessageData>, isOwn: Boolean): Flow<Int> =
            flowOf(dataWrapper.data.type)

        /**
         * A fixed code, the same for every date including null.
         */
        override fun addDateSeparator(date: Date?): Flow<Int> = flowOf(-3)

        override fun addRemoved(date: Date?, data: RemovedMessageData): Flow<Int> =
            flowOf(-1)

        override fun addTechBase(
            date: Date?,
            data: TechBaseMessage,
            initiator: String,
            isOwn: Boolean
        ): Flow<Int> = flowOf(data.type)

        override fun addUnsupported(
            date: Date?,
            author: String,
            data: UnsupportedMessageData
        ): Flow<Int> = flowOf(8)

    }
}
