package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.ShortMessageInfo
import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.UpdateFields
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.MessageReactions
import com.yandex.messaging.internal.entities.MessageTranslation
import com.yandex.messaging.internal.entities.ReducedMessage
import com.yandex.messaging.internal.entities.ReplyData
import com.yandex.messaging.internal.entities.TechBaseMessage

/**
 * [TimelineUpdater] over the messages table (MessageDao): a server message is stored at its history id (its
 * timestamp), its payload as JSON with its type; it is the user's own when its sender is the profile's user, starred
 * when the server says the user starred it (a field update sets or clears the star).
 * Time columns are seconds, server timestamps microseconds. The tree stores no translations, so no timeline
 * change comes from them (null).
 */
class DatabaseTimelineUpdater(private val database: MessagingDatabase) : TimelineUpdater {

    private val moshi = MoshiProvider.createMoshi()
    private val messages get() = database.messageDao

    /** A technical message is written as its base, whose adapter keeps its kind. */
    private fun json(data: Any): String =
        moshi.adapter<Any>(if (data is TechBaseMessage) TechBaseMessage::class.java else data.javaClass).toJson(data)

    private fun readData(chatInternalId: Long, timestamp: Long): MessageData? {
        val stored = messages.findDetails(chatInternalId, timestamp) ?: return null
        val type = stored.dataType ?: return null
        val text = stored.messageData ?: return null
        return moshi.adapter(MessageData.classOf(type)).fromJson(text)?.also { it.type = type }
    }

    private fun writeData(chatInternalId: Long, timestamp: Long, data: MessageData): Boolean =
        messages.updateData(chatInternalId, timestamp, json(data), data.type) > 0

    override fun updateFields(chatInternalId: Long, messageHistoryId: Long, updateFields: UpdateFields) {
        val internalId = messages.findInternalId(chatInternalId, messageHistoryId) ?: return
        messages.updateViewsAndForwards(internalId, updateFields.viewsCount, updateFields.forwardsCount)
        val starred = updateFields.starred ?: return
        messages.findEntries(chatInternalId, messageHistoryId).forEach {
            messages.updateFlags(it.msgInternalId, if (starred.value) it.flags or ChatCursor.FLAG_STARRED else it.flags and ChatCursor.FLAG_STARRED.inv())
        }
    }

    override fun applyReactions(chatInternalId: Long, messageTimestamp: Long, reactionVersion: Long, reactions: MessageReactions?): Boolean {
        val data = readData(chatInternalId, messageTimestamp) ?: return false
        data.reactions = reactions
        return writeData(chatInternalId, messageTimestamp, data)
    }

    override fun getTranslatedItems(chatInternalId: Long, translation: MessageTranslation): List<TimelineOperations.Change>? = null

    override fun hasReadChanged(chatInternalId: Long, messageTimestamp: Long, choice: Boolean): Boolean =
        choice && messages.markReadUpTo(chatInternalId, messageTimestamp) > 0

    override fun syncTimelineTimestamp(chatInternalId: Long, fromTimestamp: Long, toTimestamp: Long) {
        database.chatsDao.setLastSyncTimestamp(chatInternalId, toTimestamp)
    }

    override fun applyUpdate(chatInternalId: Long, timestamp: Long, message: ReducedMessage) {
        message.data?.let { writeData(chatInternalId, timestamp, it) }
    }

    override fun replace(chatInternalId: Long, timestamp: Long, message: ReducedMessage) = applyUpdate(chatInternalId, timestamp, message)

    override fun advance(chatInternalId: Long, timestamp: Long) {
        database.chatsDao.setLastUpdateTimestamp(chatInternalId, timestamp)
    }

    override fun removeMessage(chatInternalId: Long, messageId: String): Boolean {
        val internalId = messages.findInternalId(chatInternalId, messageId) ?: return false
        return messages.deleteByInternalId(chatInternalId, internalId) > 0
    }

    override fun removePendingMessage(chatInternalId: Long, messageId: String): Boolean {
        val placed = messages.queryByMessageId(chatInternalId, messageId).use {
            it.moveToFirst() && !it.isNull(it.getColumnIndexOrThrow("message_history_id"))
        }
        return !placed && removeMessage(chatInternalId, messageId)
    }

    /** A detained message stays, held with the reason (its row shows the error); a null reason releases it. */
    override fun detain(chatInternalId: Long, messageId: String, reason: Int?): Boolean {
        val internalId = messages.findInternalId(chatInternalId, messageId) ?: return false
        val (type, text) = messages.queryByMessageId(chatInternalId, messageId).use {
            if (!it.moveToFirst()) return false
            it.getInt(it.getColumnIndexOrThrow("data_type")) to (it.getString(it.getColumnIndexOrThrow("message_data")) ?: return false)
        }
        val data = moshi.adapter(MessageData.classOf(type)).fromJson(text) ?: return false
        data.detentionReason = reason
        return messages.updateData(internalId, json(data), type) > 0
    }

    override fun getTranslations(chatInternalId: Long, messageHistoryId: Long): List<TimelineOperations.Change>? = null

    /** The message's items have no stored form of their own (the payload's JSON holds them). */
    override fun updateItems(chatInternalId: Long, timestamp: Long, items: Array<PlainMessage.Item>): Boolean = false

    override fun updateFile(chatInternalId: Long, timestamp: Long, fileId: String): Boolean = false

    /**
     * Stores the message at its timestamp; a message already stored there is kept unless [force] (then its
     * payload and what it forwards are written again), with the message it replies to and the one it forwards. The
     * timestamp, or -1 when nothing was stored.
     */
    override fun storeMessage(chat: PersistentChat, message: Message, force: Boolean): Long {
        val data = message.payload ?: return -1L
        if (messages.existsByHistoryId(chat.internalId, message.timestamp)) {
            if (!force || !writeData(chat.internalId, message.timestamp, data)) return -1L
            message.forwarded?.let {
                messages.updateForwarded(chat.internalId, message.timestamp, message.forwardedAuthor, it.chatId, it.timestamp)
            }
            return message.timestamp
        }
        val own = message.senderId != null && message.senderId == database.avatarDao.getCurrentUser()?.userId
        messages.insert(
            MessageEntity(
                chatInternalId = chat.internalId,
                messageHistoryId = message.timestamp,
                messagePrevHistoryId = message.prevTimestamp,
                maxHistoryId = message.prevTimestamp,
                messageId = null,
                author = message.senderId,
                flags = (if (own) ChatCursor.FLAG_OWN else 0L) or (if (message.isStarred) ChatCursor.FLAG_STARRED else 0L),
                dataType = data.type,
                messageData = json(data),
                time = message.timestamp / MICROS,
                messageVersion = message.version,
                replyData = message.reply?.let { json(it) },
                forwardedAuthor = message.forwardedAuthor,
                forwardedChatId = message.forwarded?.chatId,
                forwardedHistoryId = message.forwarded?.timestamp,
            )
        )
        return message.timestamp
    }

    /** Which rows moved is not known here: the open timeline reloads. */
    override fun getDeletionChanges(chatInternalId: Long, timestamp: Long): List<TimelineOperations.Change>? =
        listOf(TimelineOperations.RefreshAll())

    /** The sent message takes its server place (history id, sequence number). */
    override fun checkMessage(chatInternalId: Long, messageId: String, messageInfo: ShortMessageInfo): Boolean {
        val previous = messages.findLastHistoryId(chatInternalId) ?: 0L
        return messages.updateHistoryPosition(
            chatInternalId, messageInfo.timestamp, previous, messageInfo.seqNo, messageId, 0L,
        ) > 0
    }

    override fun tryUpdate(chatInternalId: Long, timestamp: Long, messageData: MessageData): Boolean =
        writeData(chatInternalId, timestamp, messageData)

    override fun tryUpdateWithChatId(chatId: String, chatInternalId: Long, timestamp: Long, messageData: MessageData): Boolean =
        database.chatDao.getChatInternalId(chatId) == chatInternalId && writeData(chatInternalId, timestamp, messageData)

    /** A message sent from here: own, with no server place yet (it stands last). */
    override fun storeMessageData(
        chat: PersistentChat,
        msgInternalId: Long,
        messageId: String?,
        time: Double,
        data: MessageData,
        reply: ReplyData?,
        customPayload: CustomPayload?,
        isStarred: Boolean,
        forcedTranslation: String?,
    ) {
        if (messages.existsByInternalId(msgInternalId)) {
            messages.updateData(msgInternalId, json(data), data.type)
            return
        }
        val flags = ChatCursor.FLAG_OWN or ChatCursor.FLAG_NULLABLE_TIMESTAMP or (if (isStarred) ChatCursor.FLAG_STARRED else 0L)
        messages.insert(
            MessageEntity(
                chatInternalId = chat.internalId,
                messageHistoryId = null,
                messagePrevHistoryId = null,
                messageId = messageId,
                author = database.avatarDao.getCurrentUser()?.userId,
                flags = flags,
                dataType = data.type,
                messageData = json(data),
                time = time,
                msgInternalId = msgInternalId,
                customPayloadData = customPayload?.json,
                replyData = reply?.let { json(it) },
            )
        )
    }

    private companion object {
        const val MICROS = 1_000_000.0
    }
}
