/*
 * Declares the storage operations for chat messages: lookups by internal id, history id, message
 * id or timestamp, counts, cursor queries over ranges, and inserts, updates and deletes.
 * Implementations supply every abstract method. The one concrete method, the two-argument
 * countSince, feeds findLastHistoryId into the three-argument countSince. Most methods key rows by
 * a chat's internal id, and a few take the chat's string id instead.
 */
package unnamed

import android.database.Cursor

abstract class MessageDao {
    /** The timestamp of the chat's message that [lastActBy] (a thread's last actor) points at. */
    abstract fun findTimestamp(chatInternalId: Long, lastActBy: Long): Long?

    abstract fun findMessageIdByOriginal(originalMessageChatId: String, originalMessageHistoryId: Long): String?

    abstract fun findSummary(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Summary?

    abstract fun findInternalId(chatInternalId: Long, messageHistoryId: Long): Long?

    abstract fun findInternalId(chatInternalId: Long, messageId: String): Long?

    abstract fun existsByInternalId(msgInternalId: Long): Boolean

    /**
     * Unlike existsByInternalId, this check needs the chat's internal id as well as the history
     * id.
     */
    abstract fun existsByHistoryId(chatInternalId: Long, messageHistoryId: Long): Boolean

    /**
     * Takes the chat's string id rather than its internal id, and checks a whole list of history
     * ids against a single data type.
     */
    abstract fun hasDataType(chatId: String, messageHistoryIds: List<Long>, dataType: Int): Boolean

    abstract fun insert(entity: MessageEntity): Long

    // Returns 0 when the chat has no last history id.
    fun countSince(chatInternalId: Long, minMessageTimestamp: Long): Int {
        // The last history id gives the three-argument overload its bound; e.g. a last history id
        // of 40 turns the call into countSince(chatInternalId, minMessageTimestamp, 40).
        val lastHistoryId = findLastHistoryId(chatInternalId)
        return if (lastHistoryId != null) countSince(chatInternalId, minMessageTimestamp, lastHistoryId) else 0
    }

    /**
     * The two-argument countSince calls this with the chat's last history id as messageHistoryId.
     */
    abstract fun countSince(chatInternalId: Long, minMessageTimestamp: Long, messageHistoryId: Long): Int

    /**
     * Every query method returns a Cursor the caller owns and must close after reading it.
     */
    abstract fun queryAll(chatInternalId: Long): Cursor

    /**
     * Each further queryFrom overload adds one constraint: first a limit, then a before bound.
     */
    abstract fun queryFrom(chatInternalId: Long, from: Long): Cursor

    abstract fun queryFrom(chatInternalId: Long, from: Long, limit: Int): Cursor

    abstract fun queryFrom(chatInternalId: Long, from: Long, limit: Int, before: Long): Cursor

    abstract fun queryLimited(chatInternalId: Long, limit: Int): Cursor

    /**
     * This queryRange overload also takes a sort direction; the one at 114 takes only a limit.
     */
    abstract fun queryRange(chatInternalId: Long, from: Long, to: Long, limit: Int, desc: Boolean): Cursor

    abstract fun queryRangeWithFlags(
        chatInternalId: Long,
        from: Long,
        to: Long,
        limit: Int,
        flags: Long,
        desc: Boolean
    ): Cursor

    /**
     * Data types come as an IntArray here, while hasDataType takes a single Int.
     */
    abstract fun queryRangeWithDataTypes(
        chatInternalId: Long,
        from: Long,
        to: Long,
        limit: Int,
        dataTypes: IntArray,
        desc: Boolean
    ): Cursor

    abstract fun queryMessagesInRange(chatInternalId: Long, from: Long, to: Long): Cursor

    abstract fun queryRange(chatInternalId: Long, from: Long, to: Long, limit: Int): Cursor

    abstract fun queryByHistoryIds(chatInternalId: Long, messageHistoryIds: List<Long>, desc: Boolean): Cursor

    /**
     * Overloaded on the chat key: this one takes the chat's internal id, and the next one takes
     * its string id.
     */
    abstract fun queryByHistoryId(chatInternalId: Long, messageHistoryId: Long): Cursor

    abstract fun queryByHistoryId(chatId: String, messageHistoryId: Long): Cursor

    /**
     * Returns a list, so callers must handle zero or several history ids for one timestamp.
     */
    abstract fun findHistoryIdsByTimestamp(chatInternalId: Long, messageTimestamp: Long): List<Long>

    abstract fun queryAtHistoryId(chatInternalId: Long, messageHistoryId: Long): Cursor

    abstract fun queryByMessageId(chatInternalId: Long, messageId: String): Cursor

    /**
     * Takes the same arguments as deleteByInternalId but returns no Int result.
     */
    abstract fun dropMessage(chatInternalId: Long, msgInternalId: Long)

    abstract fun queryByTimestamp(chatInternalId: Long, messageTimestamp: Long): Cursor

    /**
     * Takes no chat key, unlike deleteChatMessages and clearChat.
     */
    abstract fun deleteAll()

    abstract fun queryAfterTimestamp(chatInternalId: Long, prevTimestamp: Long): Cursor

    abstract fun deleteByHistoryId(chatInternalId: Long, messageHistoryId: Long): Int

    abstract fun findDetails(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Details?

    abstract fun deleteChatMessages(chatInternalId: Long): Int

    /**
     * Addressed by the message's internal id alone, with no chat id; time is a Double while the
     * other numeric fields are Long.
     */
    abstract fun updateMessage(
        msgInternalId: Long,
        messageHistoryId: Long,
        previousHistoryId: Long,
        messageSequenceNumber: Long,
        messageVersion: Long,
        flags: Long,
        messageData: String?,
        dataType: Int?,
        time: Double,
        customPayloadData: String?,
        replyData: String?,
        author: String?,
        viewsCount: Long,
        forwardCount: Long,
        notificationMeta: String?
    ): Int

    abstract fun deleteOlderThan(chatInternalId: Long, timestamp: Long): Int

    /**
     * updateViews at 210 sets only the view count for the same internal id.
     */
    abstract fun updateViewsAndForwards(msgInternalId: Long, viewsCount: Long, forwardsCount: Long): Int

    /** The message of another chat that the message at the history id forwards: its author, chat and history id. */
    abstract fun updateForwarded(chatInternalId: Long, messageHistoryId: Long, author: String?, chatId: String?, historyId: Long): Int

    /**
     * countAfter at 179 takes the same arguments for the other direction.
     */
    abstract fun countBefore(chatInternalId: Long, messageHistoryId: Long): Int

    /**
     * The updateData overloads differ only in the key: this one takes an internal id, and the next
     * one takes the chat plus a history id.
     */
    abstract fun updateData(msgInternalId: Long, messageData: String?, dataType: Int?): Int

    abstract fun findMessageId(chatInternalId: Long, messageHistoryId: Long): String?

    abstract fun updateData(chatInternalId: Long, messageHistoryId: Long, messageData: String?, dataType: Int?): Int

    /**
     * Looks up by the string message id; the overload below with the same name looks up by history
     * id.
     */
    abstract fun findMessageData(chatInternalId: Long, messageId: String): String?

    abstract fun updateFlags(msgInternalId: Long, flags: Long): Int

    abstract fun countAfter(chatInternalId: Long, messageHistoryId: Long): Int

    abstract fun clearChat(chatId: String)

    abstract fun markReadUpTo(chatInternalId: Long, messageHistoryId: Long): Int

    abstract fun updateHistoryPosition(
        chatInternalId: Long,
        messageHistoryId: Long,
        messagePrevHistoryId: Long,
        messageSequenceNumber: Long,
        messageId: String,
        minMessageHistoryId: Long
    ): Int

    abstract fun deleteByInternalId(chatInternalId: Long, msgInternalId: Long): Int

    abstract fun updateTranslation(
        chatInternalId: Long,
        messageHistoryId: Long,
        messageVersion: Long,
        translatedLang: String?,
        originalLang: String?,
        translatedText: String?,
        originalReplyLang: String?,
        translatedReplyText: String?,
        translatedSuggests: String?
    ): Int

    abstract fun deleteRange(chatInternalId: Long, fromHistoryId: Long, toHistoryId: Long): Int

    abstract fun updateViews(msgInternalId: Long, viewsCount: Long): Int

    /**
     * Null here makes the two-argument countSince return 0 without querying any further.
     */
    abstract fun findLastHistoryId(chatInternalId: Long): Long?

    abstract fun findPosition(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Position?

    abstract fun findPreviousPosition(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Position?

    abstract fun findNextPosition(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Position?

    abstract fun findPreviousHistoryId(chatInternalId: Long, messageHistoryId: Long): Long?

    abstract fun findMessageData(chatInternalId: Long, messageHistoryId: Long): String?

    abstract fun getNeighborhoodHistoryIds(messageHistoryId: Long): List<Long>

    abstract fun findEntries(chatInternalId: Long, messageHistoryId: Long): List<MessageEntity.Entry>

    /**
     * Takes no chat key, unlike the per-chat find methods around it.
     */
    abstract fun findMaxInternalId(): Long?

    abstract fun findFirstHistoryId(chatInternalId: Long): Long?

    abstract fun findFirstTimestamp(chatInternalId: Long): Long?

    abstract fun findLastTimestamp(chatInternalId: Long): Long?

    /** The newest message timestamp over every chat, or null when no message is stored. */
    abstract fun findLastTimestamp(): Long?

    abstract fun findNearestPosition(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Position?

    abstract fun findSummaries(chatInternalId: Long, messageHistoryId: Long): List<MessageEntity.Summary>

    internal companion object
}
