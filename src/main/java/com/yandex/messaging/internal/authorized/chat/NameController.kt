/*
 * Exposes a chat's display name as a flow that reads currentName again whenever storage reports a
 * relevant change. The flow must be collected on the looper thread that built the controller. It
 * may emit once up front, then follows chat or related change notifications picked by the kind of
 * chat.
 */
package com.yandex.messaging.internal.authorized.chat

import android.content.Context
import android.os.Looper
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeChatChanges
import com.yandex.messaging.internal.storage.observeRelatedChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import unnamed.Assertions
import unnamed.ChatName
import unnamed.ChatRepository
import unnamed.AvailablePoint
import unnamed.PersistentChat

class NameController(
    context: Context,
    private val chat: PersistentChat,
    appDatabase: MessagingDatabase,
    private val cacheObserver: ChatStorageNotifier,
    chatsRepository: ChatRepository
) : BaseChatController(context, chat, appDatabase, chatsRepository) {

    private val looper = Looper.myLooper()

    fun observeNames(snapshot: AvailablePoint): Flow<ChatName> {
        return flow {
            Assertions.checkLooper(looper, Looper.myLooper())
            // Emits at once only when the snapshot reports a change; otherwise the first name
            // waits for a storage notification.
            val currentSnapshot = snapshot.isChanged()
            if (currentSnapshot) {
                emit(currentName())
            }
            val flow = when {
                // Saved-messages chats get no change source, so their flow ends after at most one
                // emission.
                chat.isSavedMessages -> {
                    null
                }
                chat.isPrivate -> {
                    cacheObserver.observeRelatedChanges(relatedIds)
                }
                // System-namespace chats merge both sources, so a change to the chat or to a
                // related entry produces a new name.
                chat.isSystemNamespace -> {
                    flowOf(
                        cacheObserver.observeChatChanges(chat.chatId),
                        cacheObserver.observeRelatedChanges(relatedIds)
                    ).flattenMerge()
                }
                else -> {
                    cacheObserver.observeChatChanges(chat.chatId)
                }
            }
            if (flow != null) {
                // Each notification's payload is dropped and currentName is read again.
                emitAll(flow.map { currentName() })
            }
        }
    }
}
