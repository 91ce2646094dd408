/*
 * Provides a chat's invite hash, both as a one-off read and as a Flow. The Flow reads the hash
 * again from the reader each time the storage notifier reports a change for this chat's id.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeChatChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.PersistentChat
import unnamed.AvailablePoint

class InviteHashController(
    private val chat: PersistentChat,
    private val cacheObserver: ChatStorageNotifier,
    private val inviteHashReader: InviteHashReader
) {

    fun getInviteHash(): InviteHashReader.InviteHash? = inviteHashReader.read()

    // Emits the current hash first when a snapshot is requested, then re-reads it on every cache change.
    fun subscribe(snapshot: AvailablePoint): Flow<InviteHashReader.InviteHash?> = flow {
        // Without a changed snapshot, no initial value is emitted, so collectors first see a hash
        // after the next cache change.
        if (snapshot.isChanged()) {
            emit(inviteHashReader.read())
        }
        emitAll(
            cacheObserver.observeChatChanges(chat.chatId)
                .map { inviteHashReader.read() }
        )
    }
}
