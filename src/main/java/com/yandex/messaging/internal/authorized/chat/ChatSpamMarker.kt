/*
 * Builds a flow of the chat's name that carries the name only while the spam marker manager
 * reports this chat as spam. Spam status is read once when collection starts and read again after
 * every storage change for this chat. A true status switches to the name controller's stream of
 * names, and a false one switches to a single null. Creating the object and collecting the spam
 * flow both assert that they run on the logic looper.
 */
package com.yandex.messaging.internal.authorized.chat

import android.os.Looper
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeChatChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import unnamed.Assertions
import unnamed.AvailablePoint
import unnamed.PersistentChat
import unnamed.SpamMarkerManager

class ChatSpamMarker(
    private val logicLooper: Looper,
    private val cacheObserver: ChatStorageNotifier,
    private val spamMarkerManager: SpamMarkerManager,
    private val persistentChat: PersistentChat,
    private val nameController: NameController
) {

    init {
        Assertions.assertOnLooper(logicLooper, Looper.myLooper())
    }

    private fun probablySpamFlow() = flow {
        Assertions.assertOnLooper(logicLooper, Looper.myLooper())
        // Emits the current status first, so collectors get a value before any storage change.
        emit(spamMarkerManager.isSpam(persistentChat.chatId))
        emitAll(
            cacheObserver.observeChatChanges(persistentChat.chatId).map {
                spamMarkerManager.isSpam(persistentChat.chatId)
            }
        )
    }

    private fun nameFlow() =
        nameController.observeNames(AvailablePoint.haveChanged()).map { it.name }

    // Emits the chat name while the chat is marked as probable spam, null otherwise.
    fun observeSpamName(): Flow<String?> =
        probablySpamFlow().flatMapLatest { isSpam ->
            if (isSpam) {
                // flatMapLatest cancels this name stream as soon as a new status arrives.
                nameFlow()
            } else {
                flowOf(null)
            }
        }
}
