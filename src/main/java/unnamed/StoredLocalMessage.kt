package unnamed

import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.ReplyData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import java.util.Date

/**
 * A stored row of a chat's timeline as a LocalMessage, read off the cursor's current row when made:
 * a removed, technical or unsupported payload goes to its own factory method, a media message to
 * addMediaMessage, any other to addMessage. A stored row is never a date separator.
 */
class StoredLocalMessage(cursor: ChatCursor) : LocalMessage {
    private val message = StoredMessage(cursor)

    override fun <T> accept(factory: MessageFactory<T>): T {
        val data = message.data
        return when (data) {
            is RemovedMessageData -> factory.addRemoved(message.getDate(), data)
            is TechBaseMessage -> factory.addTechBase(message.getDate(), data, message.senderId, message.isOwn)
            is UnsupportedMessageData -> factory.addUnsupported(message.getDate(), message.senderId, data)
            is MediaMessageData -> {
                @Suppress("UNCHECKED_CAST")
                factory.addMediaMessage(message as MessageDataWrapper<MediaMessageData>, message.isOwn)
            }
            else -> factory.addMessage(message, message.isOwn)
        }
    }

    /**
     * The row's message. The rows keep no edit time and no failed send, so updatedAt is null and
     * isFailed false. A row stored with no author (the user's own, which the backend named no sender for) has an empty
     * sender id; one stored from the server (no message id of its own) an empty guid.
     */
    private class StoredMessage(cursor: ChatCursor) : MessageDataWrapper<MessageData> {
        override val guid: String = cursor.getMessageId() ?: ""
        override val timestamp: Long = cursor.getTimestamp()
        override val updatedAt: Long? = null
        override val senderId: String = cursor.getAuthorId() ?: ""
        override val isOwn: Boolean = cursor.isOwn()
        override val data: MessageData = cursor.getMessageData()
        override val isSilent: Boolean = data.isSilent
        override val isDeleted: Boolean = cursor.isRemoved()
        override val reply: ReplyData? = cursor.getReplyData()
        override val text: String? = data.text
        override val pinned: Boolean = cursor.isPinned()
        override val isFailed: Boolean = false
        override val edited: Boolean = cursor.isEdited()
        private val date: Date = cursor.getMessageDate()

        override fun getDate(): Date = date
    }
}
