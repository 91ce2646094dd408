package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.entities.MessageData

/**
 * [ChatViewUpdater]: a changed chat's chat-list row takes its newest stored message (its timestamp orders the
 * list, its text is the row's last message).
 */
class DatabaseChatViewUpdater(private val database: MessagingDatabase) : ChatViewUpdater {

    private val moshi = MoshiProvider.createMoshi()

    override fun applyChatChange(chatInternalId: Long) {
        val messages = database.messageDao
        val last = messages.findLastHistoryId(chatInternalId) ?: return
        val details = messages.findDetails(chatInternalId, last)
        val text = details?.dataType?.let { type ->
            details.messageData?.let { moshi.adapter(MessageData.classOf(type)).fromJson(it)?.text }
        }
        database.chatsDao.setLastMessage(chatInternalId, last, text)
    }
}
