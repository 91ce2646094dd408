/*
 * Every query goes through a few private helpers: read acquires a RoomSQLiteQuery, binds the
 * arguments by type, runs it and always closes the cursor and releases the statement; cursor hands
 * an open cursor to the caller; write and insert compile a statement inside transaction. Places
 * and ranges are built from the companion's SQL fragments and from order(desc), so every cursor
 * sorts the same way, with msg_internal_id breaking ties. IN lists get one placeholder per element
 * from marks. Arguments bind in the order the vararg lists them, so SQL text and argument order
 * must change together.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * What Room generates for [MessageDao] (Room's code generation is not in the build): the messages table over
 * the database's SQLite, values as parameters. A row's place is its history id (the server timestamp of a sent
 * message, null while it is pending: a pending row stands after every sent one); the cursors carry
 * [ChatCursor]'s columns, the chat's string id joined from the chats table (ChatDao_Impl), newest first unless
 * asked otherwise. ChatDao_Impl reads message_timestamp and seq_no here.
 */
class MessageDao_Impl(private val database: RoomDatabase) : MessageDao() {

    /**
     * lastActBy is matched as a history id; null both when no row matches and when the row's
     * timestamp is null.
     */
    override fun findTimestamp(chatInternalId: Long, lastActBy: Long): Long? =
        longOrNull("SELECT message_timestamp FROM messages WHERE chat_internal_id = ? AND message_history_id = ?", chatInternalId, lastActBy)

    /**
     * Finds a row by the chat id and history id of the message it copies; without ORDER BY, any
     * one of several matches may come back.
     */
    override fun findMessageIdByOriginal(originalMessageChatId: String, originalMessageHistoryId: Long): String? =
        stringOrNull(
            "SELECT message_id FROM messages WHERE original_message_chat_id = ? AND original_message_history_id = ?",
            originalMessageChatId, originalMessageHistoryId,
        )

    /**
     * When several rows share the history id, ORDER BY msg_internal_id LIMIT 1 picks the one
     * inserted first.
     */
    override fun findSummary(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Summary? =
        summaries("$AT ORDER BY msg_internal_id LIMIT 1", chatInternalId, messageHistoryId).firstOrNull()

    /**
     * No ORDER BY, so with several rows at the same history id any one of their ids may come back.
     */
    override fun findInternalId(chatInternalId: Long, messageHistoryId: Long): Long? =
        longOrNull("SELECT msg_internal_id $AT", chatInternalId, messageHistoryId)

    override fun findInternalId(chatInternalId: Long, messageId: String): Long? =
        longOrNull("SELECT msg_internal_id FROM messages WHERE chat_internal_id = ? AND message_id = ?", chatInternalId, messageId)

    /**
     * EXISTS always yields one row holding 0 or 1, so comparing to 1L gives the Boolean and never
     * meets null.
     */
    override fun existsByInternalId(msgInternalId: Long): Boolean =
        longOrNull("SELECT EXISTS(SELECT 1 FROM messages WHERE msg_internal_id = ?)", msgInternalId) == 1L

    override fun existsByHistoryId(chatInternalId: Long, messageHistoryId: Long): Boolean =
        longOrNull("SELECT EXISTS(SELECT 1 $AT)", chatInternalId, messageHistoryId) == 1L

    /**
     * The subquery turns the string chat id into its internal id; arguments go chat id, each
     * history id, then data type, matching the placeholders. An empty list gives an empty IN list,
     * which SQLite matches against nothing, so the result is false.
     */
    override fun hasDataType(chatId: String, messageHistoryIds: List<Long>, dataType: Int): Boolean =
        longOrNull(
            "SELECT EXISTS(SELECT 1 FROM messages WHERE chat_internal_id = (SELECT internal_id FROM chats WHERE chat_id = ?) " +
                "AND message_history_id IN (${marks(messageHistoryIds.size)}) AND data_type = ?)",
            chatId, *messageHistoryIds.toTypedArray(), dataType,
        ) == 1L

    /**
     * The insert runs in its own transaction, nested in the caller's if one is open.
     */
    override fun insert(entity: MessageEntity): Long = transaction {
        database.compileStatement(
            "INSERT INTO messages (msg_internal_id, chat_internal_id, message_history_id, message_prev_history_id, " +
                "message_timestamp, seq_no, message_version, message_id, author, flags, data_type, message_data, time, " +
                "custom_payload, reply_data, views_count, forwards_count, notification_meta, original_message_chat_id, " +
                "original_message_history_id, forwarded_author, forwarded_chat_id, forwarded_history_id, attachment_id, " +
                "max_history_id, next_history_id, payload_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
        ).use { statement ->
            with(entity) {
                // A zero msgInternalId is bound as null so AUTOINCREMENT gives the row a fresh id;
                // any other value is kept. The 27 values follow the column list; is_read and the
                // translation columns are not listed, so a new row starts unread with no
                // translation.
                bind(
                    statement, msgInternalId.takeIf { it != 0L }, chatInternalId, messageHistoryId, messagePrevHistoryId,
                    messageTimestamp, seqNo, messageVersion, messageId, author, flags, dataType, messageData, time,
                    customPayloadData, replyData, viewsCount, forwardCount, notificationMeta, originalMessageChatId,
                    originalMessageHistoryId, forwardedAuthor, forwardedChatId, forwardedHistoryId, attachmentId,
                    maxHistoryId, nextHistoryId, payloadId,
                )
            }
            // The new row's id, which Android gives as -1 when the insert fails.
            statement.executeInsert()
        }
    }

    /**
     * Rows with a null timestamp or history id never match, since comparisons with NULL are not
     * true.
     */
    override fun countSince(chatInternalId: Long, minMessageTimestamp: Long, messageHistoryId: Long): Int =
        count(
            "FROM messages WHERE chat_internal_id = ? AND message_timestamp >= ? AND message_history_id <= ?",
            chatInternalId, minMessageTimestamp, messageHistoryId,
        )

    /**
     * All the chat's rows, newest first; pending rows come before every sent one because POS puts
     * them at the top.
     */
    override fun queryAll(chatInternalId: Long): Cursor = cursor("$ROWS WHERE chat_internal_id = ? ${order(true)}", chatInternalId)

    /**
     * from is inclusive, and pending rows always qualify since their POS is the largest value.
     */
    override fun queryFrom(chatInternalId: Long, from: Long): Cursor =
        cursor("$ROWS WHERE chat_internal_id = ? AND $POS >= ? ${order(true)}", chatInternalId, from)

    /**
     * before = Long.MAX_VALUE equals a pending row's POS, so pending rows stay in.
     */
    override fun queryFrom(chatInternalId: Long, from: Long, limit: Int): Cursor =
        queryFrom(chatInternalId, from, limit, Long.MAX_VALUE)

    /** The [limit] oldest rows from [from] up to [before], newest first. */
    override fun queryFrom(chatInternalId: Long, from: Long, limit: Int, before: Long): Cursor =
        cursor(
            "$ROWS WHERE msg_internal_id IN (SELECT msg_internal_id FROM messages WHERE chat_internal_id = ? " +
                "AND $POS >= ? AND $POS <= ? ${order(false)} LIMIT ?) ${order(true)}",
            chatInternalId, from, before, limit,
        )

    /**
     * The newest limit rows, pending ones first.
     */
    override fun queryLimited(chatInternalId: Long, limit: Int): Cursor =
        cursor("$ROWS WHERE chat_internal_id = ? ${order(true)} LIMIT ?", chatInternalId, limit)

    /**
     * RANGE is inclusive at both ends, and LIMIT applies after ordering. Example: rows at 10, 20,
     * 30, from 10 to 30, limit 2: desc gives 30, 20; ascending gives 10, 20.
     */
    override fun queryRange(chatInternalId: Long, from: Long, to: Long, limit: Int, desc: Boolean): Cursor =
        cursor("$ROWS $RANGE ${order(desc)} LIMIT ?", chatInternalId, from, to, limit)

    /**
     * Matches rows with any of the given bits set: flags 0b101 matches a row with 0b100 but not
     * one with 0b010.
     */
    override fun queryRangeWithFlags(chatInternalId: Long, from: Long, to: Long, limit: Int, flags: Long, desc: Boolean): Cursor =
        cursor("$ROWS $RANGE AND (messages.flags & ?) != 0 ${order(desc)} LIMIT ?", chatInternalId, from, to, flags, limit)

    /**
     * The data types are spread between to and limit, matching where their placeholders sit in the
     * SQL.
     */
    override fun queryRangeWithDataTypes(
        chatInternalId: Long,
        from: Long,
        to: Long,
        limit: Int,
        dataTypes: IntArray,
        desc: Boolean
    ): Cursor =
        cursor(
            "$ROWS $RANGE AND data_type IN (${marks(dataTypes.size)}) ${order(desc)} LIMIT ?",
            chatInternalId, from, to, *dataTypes.toTypedArray(), limit,
        )

    /**
     * Every row of the range, newest first, with no limit.
     */
    override fun queryMessagesInRange(chatInternalId: Long, from: Long, to: Long): Cursor =
        cursor("$ROWS $RANGE ${order(true)}", chatInternalId, from, to)

    /**
     * Newest first by default.
     */
    override fun queryRange(chatInternalId: Long, from: Long, to: Long, limit: Int): Cursor =
        queryRange(chatInternalId, from, to, limit, true)

    /**
     * An empty list gives an empty IN list and so an empty cursor.
     */
    override fun queryByHistoryIds(chatInternalId: Long, messageHistoryIds: List<Long>, desc: Boolean): Cursor =
        cursor(
            "$ROWS WHERE chat_internal_id = ? AND message_history_id IN (${marks(messageHistoryIds.size)}) ${order(desc)}",
            chatInternalId, *messageHistoryIds.toTypedArray(),
        )

    /**
     * Rows sharing the history id come in insertion order.
     */
    override fun queryByHistoryId(chatInternalId: Long, messageHistoryId: Long): Cursor =
        cursor("$ROWS WHERE chat_internal_id = ? AND message_history_id = ? ORDER BY msg_internal_id", chatInternalId, messageHistoryId)

    /**
     * Matches the string chat id on the joined chats table; through the LEFT JOIN a row whose chat
     * is missing has a null chat_id and never matches.
     */
    override fun queryByHistoryId(chatId: String, messageHistoryId: Long): Cursor =
        cursor("$ROWS WHERE chats.chat_id = ? AND message_history_id = ? ORDER BY msg_internal_id", chatId, messageHistoryId)

    /**
     * Pending rows are left out, and the ids come back ascending.
     */
    override fun findHistoryIdsByTimestamp(chatInternalId: Long, messageTimestamp: Long): List<Long> =
        longs(
            "SELECT message_history_id FROM messages WHERE chat_internal_id = ? AND message_timestamp = ? " +
                "AND message_history_id IS NOT NULL ORDER BY message_history_id",
            chatInternalId, messageTimestamp,
        )

    /** The row standing at [messageHistoryId]: the newest one at or before it. */
    override fun queryAtHistoryId(chatInternalId: Long, messageHistoryId: Long): Cursor =
        cursor("$ROWS WHERE chat_internal_id = ? AND message_history_id <= ? ${order(true)} LIMIT 1", chatInternalId, messageHistoryId)

    /**
     * Matches by message id, so it finds pending rows too.
     */
    override fun queryByMessageId(chatInternalId: Long, messageId: String): Cursor =
        cursor("$ROWS WHERE chat_internal_id = ? AND message_id = ? ORDER BY msg_internal_id", chatInternalId, messageId)

    /**
     * Same delete as deleteByInternalId, with the count dropped.
     */
    override fun dropMessage(chatInternalId: Long, msgInternalId: Long) {
        deleteByInternalId(chatInternalId, msgInternalId)
    }

    /**
     * Rows sharing the timestamp come in insertion order.
     */
    override fun queryByTimestamp(chatInternalId: Long, messageTimestamp: Long): Cursor =
        cursor("$ROWS WHERE chat_internal_id = ? AND message_timestamp = ? ORDER BY msg_internal_id", chatInternalId, messageTimestamp)

    /**
     * Empties the table for every chat at once.
     */
    override fun deleteAll() {
        write("DELETE FROM messages")
    }

    /**
     * Strictly after prevTimestamp; rows with a null timestamp never match.
     */
    override fun queryAfterTimestamp(chatInternalId: Long, prevTimestamp: Long): Cursor =
        cursor("$ROWS WHERE chat_internal_id = ? AND message_timestamp > ? ${order(true)}", chatInternalId, prevTimestamp)

    /**
     * Returns how many rows were deleted, 0 when none matched.
     */
    override fun deleteByHistoryId(chatInternalId: Long, messageHistoryId: Long): Int =
        write("DELETE $AT", chatInternalId, messageHistoryId)

    /**
     * The selected columns' order is what the Details constructor below reads by index; change one
     * only with the other.
     */
    override fun findDetails(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Details? =
        read(
            "SELECT msg_internal_id, message_history_id, message_prev_history_id, seq_no, message_version, flags, " +
                "message_data, data_type, time, custom_payload, reply_data, author, views_count, forwards_count, " +
                "notification_meta $AT ORDER BY msg_internal_id LIMIT 1",
            chatInternalId, messageHistoryId,
        ) {
            // No row at that history id gives null.
            if (!it.moveToFirst()) return@read null
            // The nullable integer columns (history ids, seq_no, data_type) go through longOrNull
            // so NULL stays null instead of reading as 0.
            MessageEntity.Details(
                it.getLong(0), it.longOrNull(1), it.longOrNull(2), it.longOrNull(3), it.getLong(4), it.getLong(5),
                it.getString(6), it.longOrNull(7)?.toInt(), it.getDouble(8), it.getString(9), it.getString(10),
                it.getString(11), it.getLong(12), it.getLong(13), it.getString(14),
            )
        }

    /**
     * Returns the number of the chat's rows removed.
     */
    override fun deleteChatMessages(chatInternalId: Long): Int = write("DELETE FROM messages WHERE chat_internal_id = ?", chatInternalId)

    /**
     * message_timestamp is set to messageHistoryId as well, so after this update both columns hold
     * the same value. The values follow the SET list, with msgInternalId last for the WHERE.
     */
    override fun updateMessage(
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
    ): Int =
        write(
            "UPDATE messages SET message_history_id = ?, message_timestamp = ?, message_prev_history_id = ?, seq_no = ?, " +
                "message_version = ?, flags = ?, message_data = ?, data_type = ?, time = ?, custom_payload = ?, " +
                "reply_data = ?, author = ?, views_count = ?, forwards_count = ?, notification_meta = ? WHERE msg_internal_id = ?",
            messageHistoryId, messageHistoryId, previousHistoryId, messageSequenceNumber, messageVersion, flags, messageData,
            dataType, time, customPayloadData, replyData, author, viewsCount, forwardCount, notificationMeta, msgInternalId,
        )

    /**
     * Strictly older; rows with a null timestamp are kept, since the comparison is not true for
     * them.
     */
    override fun deleteOlderThan(chatInternalId: Long, timestamp: Long): Int =
        write("DELETE FROM messages WHERE chat_internal_id = ? AND message_timestamp < ?", chatInternalId, timestamp)

    override fun updateViewsAndForwards(msgInternalId: Long, viewsCount: Long, forwardsCount: Long): Int =
        write("UPDATE messages SET views_count = ?, forwards_count = ? WHERE msg_internal_id = ?", viewsCount, forwardsCount, msgInternalId)

    /**
     * Changes every row at that history id, returning how many.
     */
    override fun updateForwarded(chatInternalId: Long, messageHistoryId: Long, author: String?, chatId: String?, historyId: Long): Int =
        write(
            "UPDATE messages SET forwarded_author = ?, forwarded_chat_id = ?, forwarded_history_id = ? " +
                "WHERE chat_internal_id = ? AND message_history_id = ?",
            author, chatId, historyId, chatInternalId, messageHistoryId
        )

    /**
     * Pending rows and the row at messageHistoryId itself are not counted.
     */
    override fun countBefore(chatInternalId: Long, messageHistoryId: Long): Int =
        count("FROM messages WHERE chat_internal_id = ? AND message_history_id < ?", chatInternalId, messageHistoryId)

    /**
     * Addressed by the row's internal id; the history-id form below addresses the chat and place
     * instead.
     */
    override fun updateData(msgInternalId: Long, messageData: String?, dataType: Int?): Int =
        write("UPDATE messages SET message_data = ?, data_type = ? WHERE msg_internal_id = ?", messageData, dataType, msgInternalId)

    override fun findMessageId(chatInternalId: Long, messageHistoryId: Long): String? =
        stringOrNull("SELECT message_id $AT", chatInternalId, messageHistoryId)

    override fun updateData(chatInternalId: Long, messageHistoryId: Long, messageData: String?, dataType: Int?): Int =
        write("UPDATE messages SET message_data = ?, data_type = ? $WHERE_AT", messageData, dataType, chatInternalId, messageHistoryId)

    override fun findMessageData(chatInternalId: Long, messageId: String): String? =
        stringOrNull("SELECT message_data FROM messages WHERE chat_internal_id = ? AND message_id = ?", chatInternalId, messageId)

    /**
     * Replaces the whole flags value; bits are not merged with the old ones.
     */
    override fun updateFlags(msgInternalId: Long, flags: Long): Int =
        write("UPDATE messages SET flags = ? WHERE msg_internal_id = ?", flags, msgInternalId)

    /**
     * Pending rows are not counted, since a NULL history id fails the comparison.
     */
    override fun countAfter(chatInternalId: Long, messageHistoryId: Long): Int =
        count("FROM messages WHERE chat_internal_id = ? AND message_history_id > ?", chatInternalId, messageHistoryId)

    /**
     * An unknown chat id makes the subquery null, so nothing is deleted.
     */
    override fun clearChat(chatId: String) {
        write("DELETE FROM messages WHERE chat_internal_id = (SELECT internal_id FROM chats WHERE chat_id = ?)", chatId)
    }

    /**
     * The is_read = 0 condition makes the returned count only the rows newly marked; pending rows
     * are left unread. MessageCountDao_Impl's unread count reads this column.
     */
    override fun markReadUpTo(chatInternalId: Long, messageHistoryId: Long): Int =
        write(
            "UPDATE messages SET is_read = 1 WHERE chat_internal_id = ? AND message_history_id <= ? AND is_read = 0",
            chatInternalId, messageHistoryId,
        )

    /** A pending row (by its message id) takes its server place; a row already placed below [minMessageHistoryId] stays. */
    override fun updateHistoryPosition(
        chatInternalId: Long,
        messageHistoryId: Long,
        messagePrevHistoryId: Long,
        messageSequenceNumber: Long,
        messageId: String,
        minMessageHistoryId: Long
    ): Int =
        write(
            "UPDATE messages SET message_history_id = ?, message_timestamp = ?, message_prev_history_id = ?, seq_no = ? " +
                "WHERE chat_internal_id = ? AND message_id = ? AND (message_history_id IS NULL OR message_history_id >= ?)",
            messageHistoryId, messageHistoryId, messagePrevHistoryId, messageSequenceNumber, chatInternalId, messageId,
            minMessageHistoryId,
        )

    /**
     * The chat id must match too, so an internal id belonging to another chat deletes nothing.
     */
    override fun deleteByInternalId(chatInternalId: Long, msgInternalId: Long): Int =
        write("DELETE FROM messages WHERE chat_internal_id = ? AND msg_internal_id = ?", chatInternalId, msgInternalId)

    /** Only the version the translation was made of takes it. */
    override fun updateTranslation(
        chatInternalId: Long,
        messageHistoryId: Long,
        messageVersion: Long,
        translatedLang: String?,
        originalLang: String?,
        translatedText: String?,
        originalReplyLang: String?,
        translatedReplyText: String?,
        translatedSuggests: String?
    ): Int =
        write(
            "UPDATE messages SET translated_lang = ?, original_lang = ?, translated_text = ?, original_reply_lang = ?, " +
                "translated_reply_text = ?, translated_suggests = ? $WHERE_AT AND message_version = ?",
            translatedLang, originalLang, translatedText, originalReplyLang, translatedReplyText, translatedSuggests,
            chatInternalId, messageHistoryId, messageVersion,
        )

    /**
     * BETWEEN is inclusive at both ends; from greater than to deletes nothing.
     */
    override fun deleteRange(chatInternalId: Long, fromHistoryId: Long, toHistoryId: Long): Int =
        write(
            "DELETE FROM messages WHERE chat_internal_id = ? AND message_history_id BETWEEN ? AND ?",
            chatInternalId, fromHistoryId, toHistoryId,
        )

    override fun updateViews(msgInternalId: Long, viewsCount: Long): Int =
        write("UPDATE messages SET views_count = ? WHERE msg_internal_id = ?", viewsCount, msgInternalId)

    /**
     * MAX skips NULL, so pending rows are ignored and null comes back when the chat has no sent
     * rows.
     */
    override fun findLastHistoryId(chatInternalId: Long): Long? =
        longOrNull("SELECT MAX(message_history_id) FROM messages WHERE chat_internal_id = ?", chatInternalId)

    /**
     * Among rows sharing the history id, the first inserted.
     */
    override fun findPosition(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Position? =
        position("AND message_history_id = ? ORDER BY msg_internal_id", chatInternalId, messageHistoryId)

    /**
     * The largest history id below the given one.
     */
    override fun findPreviousPosition(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Position? =
        position("AND message_history_id < ? ORDER BY message_history_id DESC", chatInternalId, messageHistoryId)

    /**
     * The smallest history id above the given one.
     */
    override fun findNextPosition(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Position? =
        position("AND message_history_id > ? ORDER BY message_history_id", chatInternalId, messageHistoryId)

    override fun findPreviousHistoryId(chatInternalId: Long, messageHistoryId: Long): Long? =
        longOrNull("SELECT message_prev_history_id $AT", chatInternalId, messageHistoryId)

    override fun findMessageData(chatInternalId: Long, messageHistoryId: Long): String? =
        stringOrNull("SELECT message_data $AT", chatInternalId, messageHistoryId)

    /** The history ids linked to [messageHistoryId]: the one before it and the ones after it. */
    override fun getNeighborhoodHistoryIds(messageHistoryId: Long): List<Long> =
        longs(
            "SELECT message_prev_history_id FROM messages WHERE message_history_id = ? AND message_prev_history_id IS NOT NULL " +
                "UNION SELECT message_history_id FROM messages WHERE message_prev_history_id = ? AND message_history_id IS NOT NULL",
            messageHistoryId, messageHistoryId,
        )

    /**
     * history id can be read with getLong here since the WHERE matched it by equality, so it is
     * never null.
     */
    override fun findEntries(chatInternalId: Long, messageHistoryId: Long): List<MessageEntity.Entry> =
        read("SELECT msg_internal_id, message_history_id, message_id, flags $AT ORDER BY msg_internal_id", chatInternalId, messageHistoryId) {
            buildList { while (it.moveToNext()) add(MessageEntity.Entry(it.getLong(0), it.getLong(1), it.getString(2), it.getLong(3))) }
        }

    /**
     * Across all chats; null on an empty table.
     */
    override fun findMaxInternalId(): Long? = longOrNull("SELECT MAX(msg_internal_id) FROM messages")

    /**
     * MIN skips NULL, so pending rows never count as first.
     */
    override fun findFirstHistoryId(chatInternalId: Long): Long? =
        longOrNull("SELECT MIN(message_history_id) FROM messages WHERE chat_internal_id = ?", chatInternalId)

    override fun findFirstTimestamp(chatInternalId: Long): Long? =
        longOrNull("SELECT MIN(message_timestamp) FROM messages WHERE chat_internal_id = ?", chatInternalId)

    override fun findLastTimestamp(chatInternalId: Long): Long? =
        longOrNull("SELECT MAX(message_timestamp) FROM messages WHERE chat_internal_id = ?", chatInternalId)

    /**
     * Across all chats, not one.
     */
    override fun findLastTimestamp(): Long? = longOrNull("SELECT MAX(message_timestamp) FROM messages")

    /** The row at [messageHistoryId], or the closest one to it. */
    override fun findNearestPosition(chatInternalId: Long, messageHistoryId: Long): MessageEntity.Position? =
        position("ORDER BY ABS(message_history_id - ?), message_history_id", chatInternalId, messageHistoryId)

    /** The rows from [messageHistoryId] on, oldest first. */
    override fun findSummaries(chatInternalId: Long, messageHistoryId: Long): List<MessageEntity.Summary> =
        summaries(
            "FROM messages WHERE chat_internal_id = ? AND $POS >= ? ${order(false)}",
            chatInternalId, messageHistoryId,
        )

    /**
     * from carries the FROM, WHERE and ORDER parts; the six columns are read back by index in this
     * order.
     */
    private fun summaries(from: String, vararg args: Any?): List<MessageEntity.Summary> =
        read("SELECT msg_internal_id, message_history_id, message_id, author, flags, data_type $from", *args) {
            buildList {
                while (it.moveToNext()) {
                    add(MessageEntity.Summary(it.getLong(0), it.longOrNull(1), it.getString(2), it.getString(3), it.getLong(4), it.longOrNull(5)?.toInt()))
                }
            }
        }

    /**
     * Pending rows are filtered out, and arg binds to the one placeholder in tail. For
     * findNearestPosition, rows 10 and 30 with arg 18 give distances 8 and 12, so 10; with arg 20
     * both are 10, and the second sort key picks the smaller history id, 10.
     */
    private fun position(tail: String, chatInternalId: Long, arg: Long): MessageEntity.Position? =
        read(
            "SELECT msg_internal_id, message_history_id, message_prev_history_id, seq_no FROM messages " +
                "WHERE chat_internal_id = ? AND message_history_id IS NOT NULL $tail LIMIT 1",
            chatInternalId, arg,
        ) { if (it.moveToFirst()) MessageEntity.Position(it.getLong(0), it.getLong(1), it.longOrNull(2), it.longOrNull(3)) else null }

    /**
     * Cursor.getLong would turn a NULL into 0, so the column is checked first.
     */
    private fun Cursor.longOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)

    /**
     * marks(3) gives "?, ?, ?"; marks(0) gives an empty string.
     */
    private fun marks(count: Int) = List(count) { "?" }.joinToString(", ")

    /**
     * msg_internal_id breaks ties in the same direction, so rows sharing a place keep a fixed
     * order.
     */
    private fun order(desc: Boolean) =
        if (desc) "ORDER BY $POS DESC, msg_internal_id DESC" else "ORDER BY $POS, msg_internal_id"

    /**
     * COUNT(*) always returns one row; the 0 fallback only meets a null read.
     */
    private fun count(from: String, vararg args: Any?): Int = longOrNull("SELECT COUNT(*) $from", *args)?.toInt() ?: 0

    /** A cursor the caller closes (as Room's generated code hands it). */
    private fun cursor(sql: String, vararg args: Any?): Cursor {
        // The statement is not released here, since the caller is still reading the cursor it
        // feeds.
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        bind(statement, *args)
        database.assertNotSuspendingTransaction()
        return database.query(statement)
    }

    /**
     * Null both when there is no row and when the first column is NULL.
     */
    private fun longOrNull(sql: String, vararg args: Any?): Long? =
        read(sql, *args) { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null }

    private fun stringOrNull(sql: String, vararg args: Any?): String? =
        read(sql, *args) { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }

    /**
     * Every row's first column, in the query's order.
     */
    private fun longs(sql: String, vararg args: Any?): List<Long> =
        read(sql, *args) { buildList { while (it.moveToNext()) add(it.getLong(0)) } }

    private fun <T> read(sql: String, vararg args: Any?, block: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        bind(statement, *args)
        database.assertNotSuspendingTransaction()
        // The false asks Room not to copy the cursor into memory; the null passes no cancellation
        // signal.
        val cursor = query(database, statement, false, null)
        // The cursor is closed before the statement is released, whether block returns or throws.
        try {
            return block(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /** An update or delete in a transaction of its own (nested in the caller's, if any); the rows changed. */
    private fun write(sql: String, vararg args: Any?): Int = transaction {
        // use closes the compiled statement once the update has run.
        database.compileStatement(sql).use { statement ->
            bind(statement, *args)
            statement.executeUpdateDelete()
        }
    }

    /**
     * Marked successful only when block returns; if it throws, endTransaction rolls the changes
     * back.
     */
    private fun <T> transaction(block: () -> T): T {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            return block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Placeholders are 1-based. Double is checked before Number so time keeps its fraction; any
     * other Number, such as Int or Long, binds as a long, and a Boolean or other type fails.
     */
    private fun bind(program: SupportSQLiteProgram, vararg args: Any?) {
        args.forEachIndexed { i, value ->
            when (value) {
                null -> program.bindNull(i + 1)
                is String -> program.bindString(i + 1, value)
                is Double -> program.bindDouble(i + 1, value)
                is Number -> program.bindLong(i + 1, value.toLong())
                else -> error("Cannot bind $value")
            }
        }
    }

    /**
     * SQL fragments shared by the queries above.
     */
    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS messages (msg_internal_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "chat_internal_id INTEGER NOT NULL, message_history_id INTEGER, message_prev_history_id INTEGER, " +
            "message_timestamp INTEGER, seq_no INTEGER, message_version INTEGER NOT NULL DEFAULT 0, message_id TEXT, author TEXT, " +
            "flags INTEGER NOT NULL DEFAULT 0, data_type INTEGER, message_data TEXT, time REAL NOT NULL DEFAULT 0, " +
            "custom_payload TEXT, reply_data TEXT, views_count INTEGER NOT NULL DEFAULT 0, forwards_count INTEGER NOT NULL DEFAULT 0, " +
            "notification_meta TEXT, original_message_chat_id TEXT, original_message_history_id INTEGER, forwarded_author TEXT, " +
            "forwarded_chat_id TEXT, forwarded_history_id INTEGER, attachment_id TEXT, max_history_id INTEGER, next_history_id INTEGER, " +
            "is_read INTEGER NOT NULL DEFAULT 0, translated_lang TEXT, original_lang TEXT, translated_text TEXT, " +
            "original_reply_lang TEXT, translated_reply_text TEXT, translated_suggests TEXT, payload_id TEXT)"

        /** A row's place: its history id, a pending row's after every sent one. */
        private const val POS = "IFNULL(message_history_id, 9223372036854775807)"
        /**
         * Takes two arguments, the chat's internal id and then the history id.
         */
        private const val AT = "FROM messages WHERE chat_internal_id = ? AND message_history_id = ?"
        /**
         * The same condition as AT without the FROM, for UPDATE statements.
         */
        private const val WHERE_AT = "WHERE chat_internal_id = ? AND message_history_id = ?"
        /**
         * Uses POS, so a range ending at Long.MAX_VALUE takes in pending rows.
         */
        private const val RANGE = "WHERE chat_internal_id = ? AND $POS BETWEEN ? AND ?"
        /**
         * A LEFT JOIN, so message rows whose chat row is missing still come back, with a null
         * chat_id.
         */
        private const val ROWS = "SELECT messages.*, chats.chat_id FROM messages LEFT JOIN chats ON chats.internal_id = messages.chat_internal_id"
    }
}
