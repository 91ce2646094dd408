/*
 * Loads messages whose timestamps fall in a given range by sending a trimmed history request over
 * the messenger connection on the background dispatcher, then flattens the replies into reduced
 * messages.
 */
package com.yandex.messaging.internal.authorized.chat.refresher

import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.MessageDataFilter
import com.yandex.messaging.internal.entities.ReducedMessage
import com.yandex.messaging.internal.suspend.extensions.executeReduced
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.ScreenRowSizer
import unnamed.MessengerConnection
import unnamed.TimelineContext

class ReducedMessageLoader(
    private val timelineContext: TimelineContext,
    private val socketConnection: MessengerConnection,
    private val dispatchers: CoroutineDispatchers,
    private val limitProvider: ScreenRowSizer,
) {
    private fun createHistoryRequest(timestampRange: LongRange, loadChatId: String?) = HistoryRequest().apply {
        chatId = loadChatId
        // min <= m.timestamp < max
        maxTimestamp = timestampRange.last + 1
        minTimestamp = timestampRange.first
        limit = limitProvider.getMinCellSize().toLong()
        offset = 0
        dropPersonalFields = true
        // The request asks for personal fields and message payloads to be dropped.
        messageDataFilter = MessageDataFilter().apply { dropPayload = true }
    }

    suspend fun loadMessages(range: LongRange, chatId: String? = null): List<ReducedMessage> {
        // An explicit chat id wins; otherwise the timeline's chat is used.
        val request = createHistoryRequest(range, chatId ?: timelineContext.chatId())

        val response = withContext(dispatchers.background) {
            request.executeReduced(socketConnection, dispatchers.background)
        }

        // A null chats list yields an empty result; otherwise the messages of every returned chat
        // are joined in response order.
        return response.chats.orEmpty().toList()
            .map { histResponse -> ReducedMessage.fromMessages(histResponse.messages).toList() }
            .flatten()
    }
}
