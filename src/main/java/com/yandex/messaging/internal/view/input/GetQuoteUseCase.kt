package com.yandex.messaging.internal.view.input

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import unnamed.TimelineReader

/**
 * The quoted (or played) message as the chat stores it: read once the chat's graph is there, then
 * again after each stored change; null while it is not stored (never loaded, or deleted).
 */
class GetQuoteUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val chatStorageNotifier: ChatStorageNotifier,
) {
    data class Params(val chatRequest: ChatRequest, val messageRef: ServerMessageRef)

    /** The message's data and author; no store of translations is in the tree, so translatedText stays null. */
    class Result(val message: MessageData, val authorId: String, val translatedText: String? = null)

    operator fun invoke(params: Params): Flow<Result?> =
        chatScopeBridge.chatComponentFlow(params.chatRequest).flatMapLatest { component ->
            chatStorageNotifier.observeCacheChanges()
                .onStart { emit(Unit) }
                .map { read(component.timelineReader, params.messageRef) }
        }

    private fun read(reader: TimelineReader, ref: ServerMessageRef): Result? =
        reader.findMessage(ref)?.use { cursor ->
            Result(cursor.getMessageData(), cursor.getAuthorId())
        }
}
