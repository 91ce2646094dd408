package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.db.MessagingDatabase
import unnamed.ChangeSnapshot
import unnamed.PersistentChat

/** Reads one chat's stored description, with the database's point it was read at. */
class ChatInfoPayload(private val chat: PersistentChat, private val database: MessagingDatabase) {

    /** The description's [text]; changes after [snapshot] are still to be told. */
    class Description(val text: String, val snapshot: ChangeSnapshot)

    /** The chat's description, or null when it has none. */
    fun read(): Description? {
        val snapshot = database.takeSnapshot()
        return database.chatDao.getChatDescription(chat.chatId)?.let { Description(it, snapshot) }
    }
}
