package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeChatChanges
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import unnamed.PersistentChat
import unnamed.ChangeSnapshot

class DescriptionController(
    private val chat: PersistentChat,
    private val descriptionReader: ChatInfoPayload,
    private val cacheObserver: ChatStorageNotifier,
) {
    // Emits the current description once if the snapshot allows it, then re-reads it on every cache change of the chat.
    fun subscribe(snapshot: ChangeSnapshot): Flow<ChatInfoPayload.Description?> = flow {
        // With a non-fresh snapshot, collectors get nothing until the chat's cache first changes.
        if (snapshot.hasChanged()) {
            emit(descriptionReader.read())
        }
        emitAll(cacheObserver.observeChatChanges(chat.chatId).map {
            // The change value is ignored; each change re-reads and may emit an unchanged
            // description.
            descriptionReader.read()
        })
    }
}
