package unnamed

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

/**
 * Writes a chat's messages rows (the rows ChatCursor reads). A Boolean answer says whether a row
 * changed; a list of timeline changes is what the open timeline must redraw (null: nothing).
 */
interface TimelineUpdater {
    fun updateFields(chatInternalId: Long, messageHistoryId: Long, updateFields: UpdateFields)

    fun applyReactions(chatInternalId: Long, messageTimestamp: Long, reactionVersion: Long, reactions: MessageReactions?): Boolean

    fun getTranslatedItems(chatInternalId: Long, translation: MessageTranslation): List<TimelineOperations.Change>?

    fun hasReadChanged(chatInternalId: Long, messageTimestamp: Long, choice: Boolean): Boolean

    fun syncTimelineTimestamp(chatInternalId: Long, fromTimestamp: Long, toTimestamp: Long)

    fun applyUpdate(chatInternalId: Long, timestamp: Long, message: ReducedMessage)

    fun replace(chatInternalId: Long, timestamp: Long, message: ReducedMessage)

    /** Moves the chat's timeline to its new last message timestamp. */
    fun advance(chatInternalId: Long, timestamp: Long)

    fun removeMessage(chatInternalId: Long, messageId: String): Boolean

    /** Removes the message's row only while it has no server place (not yet sent); whether it was removed. */
    fun removePendingMessage(chatInternalId: Long, messageId: String): Boolean

    /** Holds the message back with [reason] (null: releases it); whether its row changed. */
    fun detain(chatInternalId: Long, messageId: String, reason: Int?): Boolean

    fun getTranslations(chatInternalId: Long, messageHistoryId: Long): List<TimelineOperations.Change>?

    fun updateItems(chatInternalId: Long, timestamp: Long, items: Array<PlainMessage.Item>): Boolean

    fun updateFile(chatInternalId: Long, timestamp: Long, fileId: String): Boolean

    /** Stores a message; its timestamp, or a negative number when nothing was stored. */
    fun storeMessage(chat: PersistentChat, message: Message, force: Boolean): Long

    fun getDeletionChanges(chatInternalId: Long, timestamp: Long): List<TimelineOperations.Change>?

    fun checkMessage(chatInternalId: Long, messageId: String, messageInfo: ShortMessageInfo): Boolean

    fun tryUpdate(chatInternalId: Long, timestamp: Long, messageData: MessageData): Boolean

    fun tryUpdateWithChatId(chatId: String, chatInternalId: Long, timestamp: Long, messageData: MessageData): Boolean

    fun storeMessageData(
        chat: PersistentChat,
        msgInternalId: Long,
        messageId: String?,
        time: Double,
        data: MessageData,
        reply: ReplyData?,
        customPayload: CustomPayload?,
        isStarred: Boolean,
        forcedTranslation: String?,
    )
}
