/*
 * Reads and updates rows of the chats table (and deletes a chat's rows in messages) with plain SQL
 * over a RoomDatabase. Each lookup acquires a pooled RoomSQLiteQuery, binds its arguments, reads
 * the first column through a cursor, then closes the cursor and releases the query in finally.
 * Each update goes through write, which runs one compiled statement in its own transaction and
 * returns the number of rows changed. No method may be called inside a suspending transaction, as
 * assertNotSuspendingTransaction checks.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.yandex.messaging.internal.entities.ChatFlags

/** What Room generates for [ChatsDao]: the chats table's lookup by chat id and the cache's writes of a chat row (the table is ChatDao_Impl's). */
class ChatsDao_Impl(private val database: RoomDatabase) : ChatsDao() {

    override fun getChatInternalId(chatId: String): Long? {
        val statement = RoomSQLiteQuery.acquire("SELECT internal_id FROM chats WHERE chat_id = ?", 1)
        statement.bindString(1, chatId)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // Null both when no row has this chat id and when the stored column is SQL NULL.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun getInviteHash(internalId: Long): String? {
        val statement = RoomSQLiteQuery.acquire("SELECT invite_hash FROM chats WHERE internal_id = ?", 1)
        statement.bindLong(1, internalId)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * COALESCE keeps the stored name, description, hash and addressee when the argument is null,
     * but participants_count is always overwritten.
     */
    override fun updateChatData(
        internalId: Long,
        name: String?,
        description: String?,
        inviteHash: String?,
        participantsCount: Long,
        addresseeId: String?,
    ): Int = write(
        "UPDATE chats SET name = COALESCE(?, name), description = COALESCE(?, description), " +
            "invite_hash = COALESCE(?, invite_hash), participants_count = ?, addressee_id = COALESCE(?, addressee_id) " +
            "WHERE internal_id = ?",
        name, description, inviteHash, participantsCount, addresseeId, internalId,
    )

    override fun setParticipantsCount(internalId: Long, participantsCount: Long): Int =
        write("UPDATE chats SET participants_count = ? WHERE internal_id = ?", participantsCount, internalId)

    /**
     * Setting ORs the bit in, clearing ANDs with its complement: with flags 5 and flag 4, set
     * leaves 5 and clear gives 1.
     */
    override fun setFlag(chatId: String, flag: Long, set: Boolean): Int =
        if (set) write("UPDATE chats SET flags = flags | ? WHERE chat_id = ?", flag, chatId)
        else write("UPDATE chats SET flags = flags & ~? WHERE chat_id = ?", flag, chatId)

    override fun setRights(chatId: String, rights: Int): Int =
        write("UPDATE chats SET rights = ? WHERE chat_id = ?", rights, chatId)

    /**
     * The timestamp check makes older messages a no-op: with a stored 200 and a given 150 no row
     * matches and 0 is returned.
     */
    override fun setLastMessage(internalId: Long, timestamp: Long, text: String?): Int =
        write(
            "UPDATE chats SET last_timestamp = ?, last_message_text = ? WHERE internal_id = ? " +
                "AND (last_timestamp IS NULL OR last_timestamp <= ?)",
            timestamp, text, internalId, timestamp,
        )

    /**
     * MAX keeps whichever timestamp is larger, so an older value leaves the row as it is.
     */
    override fun setLastUpdateTimestamp(internalId: Long, timestamp: Long): Int =
        write("UPDATE chats SET last_update_timestamp = MAX(last_update_timestamp, ?) WHERE internal_id = ?", timestamp, internalId)

    override fun setLastSyncTimestamp(internalId: Long, timestamp: Long): Int =
        write("UPDATE chats SET last_sync_timestamp = ? WHERE internal_id = ?", timestamp, internalId)

    /**
     * Deletes from the messages table by the chat's internal id; the result counts deleted
     * messages.
     */
    override fun clearMessages(internalId: Long): Int =
        write("DELETE FROM messages WHERE chat_internal_id = ?", internalId)

    override fun getTechChatIds(limit: Int): List<String> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT chat_id FROM chats WHERE flags & ? != 0 ORDER BY last_timestamp DESC LIMIT ?", 2
        )
        // Either flag being set is enough for a chat to match.
        statement.bindLong(1, ChatFlags.CHAT_WITH_BOT or ChatFlags.CHAT_WITH_SUPPORT_BOT)
        statement.bindLong(2, limit.toLong())
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // An empty list when no chat matches.
            return ArrayList<String>().apply { while (cursor.moveToNext()) add(cursor.getString(0)) }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun write(sql: String, vararg args: Any?): Int {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // setTransactionSuccessful runs only after the update returns, so a throwing statement
            // leaves the transaction unmarked and endTransaction rolls it back.
            return database.compileStatement(sql).use {
                TaskDao_Impl.bind(it, *args)
                it.executeUpdateDelete()
            }.also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }
}
