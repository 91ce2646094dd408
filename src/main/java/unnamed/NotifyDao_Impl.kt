/*
 * Every write runs a compiled statement inside its own transaction. Every read acquires a pooled
 * Room query, binds the arguments by position and hands the cursor to a mapping block. The private
 * helpers turn each SQL string and its String or Long arguments into a result, and they close
 * cursors and statements even when something throws. The ROW and ORG_CHATS fragments are spliced
 * into several queries, so the cursor mapping relies on their column order and the organization
 * filters rely on their join.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [NotifyDao] (also the database's [MentionDao]): the personal mentions, one row per chat and
 * message timestamp. Organizations and the read marker come from the chats tables (a chat without a
 * chat_organizations row is personal); the counts for organizations are of thread mentions.
 */
class NotifyDao_Impl(private val database: RoomDatabase) : NotifyDao() {

    /**
     * The whole batch runs in one transaction, with the statement rebound for each mention.
     * Because of the UNIQUE (chat_id, message_timestamp) key, INSERT OR IGNORE silently drops a
     * repeated pair, so inserting (c, 100) twice keeps one row.
     */
    override fun insertAll(mentions: Iterable<PersonalMentionsEntity>) {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement(
            "INSERT OR IGNORE INTO personal_mentions (chat_id, message_timestamp, is_thread) VALUES (?, ?, ?)"
        )
        database.beginTransaction()
        try {
            for (mention in mentions) {
                statement.bindString(1, mention.chatId)
                statement.bindLong(2, mention.messageTimestamp)
                statement.bindLong(3, if (mention.isThread) 1L else 0L)
                statement.executeInsert()
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    override fun getAll(): List<PersonalMentionsEntity> = mentions("$ROW ORDER BY row_id")

    override fun getByChatId(chatId: String): List<PersonalMentionsEntity> =
        mentions("$ROW WHERE chat_id = ? ORDER BY message_timestamp", chatId)

    override fun count(): Int = count("SELECT COUNT(*) FROM personal_mentions")

    /**
     * Counts only rows with is_thread = 1, whereas count() takes every row.
     */
    override fun countAll(): Int = count("SELECT COUNT(*) FROM personal_mentions WHERE is_thread = 1")

    /**
     * Thread mentions whose chat has no chat_organizations row, including chats that are absent
     * from the chats table.
     */
    override fun countDefaultOrg(): Int = count(
        "SELECT COUNT(*) FROM personal_mentions WHERE is_thread = 1 AND chat_id NOT IN ($ORG_CHATS)"
    )

    override fun countForOrganization(orgId: Long): Int = count(
        "SELECT COUNT(*) FROM personal_mentions WHERE is_thread = 1 AND chat_id IN ($ORG_CHATS WHERE o.organization_id = ?)",
        orgId
    )

    override fun countByOrgId(orgId: Long): Int =
        count("SELECT COUNT(*) FROM personal_mentions WHERE chat_id IN ($ORG_CHATS WHERE o.organization_id = ?)", orgId)

    override fun deleteByOrgId(orgId: Long): Int =
        delete("DELETE FROM personal_mentions WHERE chat_id IN ($ORG_CHATS WHERE o.organization_id = ?)", orgId)

    /**
     * The bound is inclusive: with mentions at 100, 200 and 300, a timestamp of 200 counts 2, and
     * deleteBefore with the same timestamp removes those 2.
     */
    override fun countBefore(chatId: String, messageTimestamp: Long): Int = count(
        "SELECT COUNT(*) FROM personal_mentions WHERE chat_id = ? AND message_timestamp <= ?", chatId, messageTimestamp
    )

    override fun deleteBefore(chatId: String, messageTimestamp: Long): Int =
        delete("DELETE FROM personal_mentions WHERE chat_id = ? AND message_timestamp <= ?", chatId, messageTimestamp)

    override fun deleteByTimestamp(chatId: String, messageTimestamp: Long): Int =
        delete("DELETE FROM personal_mentions WHERE chat_id = ? AND message_timestamp = ?", chatId, messageTimestamp)

    /** Mentions after their chat's seen marker (a chat not stored has seen none). */
    override fun countUnread(): Int = count(
        "SELECT COUNT(*) FROM personal_mentions m LEFT JOIN chats c ON c.chat_id = m.chat_id " +
            "WHERE m.message_timestamp > IFNULL(c.seen_marker, 0)"
    )

    override fun deleteByChatIds(chatIds: Set<String>): Int {
        // An empty set would produce the invalid clause IN (), so this returns 0 without running a
        // query; three ids give the placeholders ?, ?, ?.
        if (chatIds.isEmpty()) return 0
        val marks = chatIds.joinToString(", ") { "?" }
        return delete("DELETE FROM personal_mentions WHERE chat_id IN ($marks)", *chatIds.toTypedArray())
    }

    override fun deleteAll(): Int = delete("DELETE FROM personal_mentions")

    private fun mentions(sql: String, vararg args: Any): List<PersonalMentionsEntity> = read(sql, args) { cursor ->
        val result = ArrayList<PersonalMentionsEntity>(cursor.count)
        while (cursor.moveToNext()) {
            // The indexes follow the column order of ROW, and any non-zero is_thread reads as
            // true.
            result.add(PersonalMentionsEntity(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3) != 0))
        }
        result
    }

    /**
     * When the result is empty the cursor cannot move to the first row, so this falls back to 0.
     */
    private fun count(sql: String, vararg args: Any): Int = read(sql, args) { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun <T> read(sql: String, args: Array<out Any>, block: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, value -> bind(statement, i + 1, value) }
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        // The cursor and the pooled statement are freed in finally, so a block that throws still
        // releases them.
        try {
            return block(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun delete(sql: String, vararg args: Any): Int {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement(sql)
        args.forEachIndexed { i, value ->
            if (value is String) statement.bindString(i + 1, value) else statement.bindLong(i + 1, value as Long)
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back; otherwise the method returns the number of rows removed.
        database.beginTransaction()
        try {
            val deleted = statement.executeUpdateDelete()
            database.setTransactionSuccessful()
            return deleted
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    private fun bind(statement: RoomSQLiteQuery, index: Int, value: Any) {
        if (value is String) statement.bindString(index, value) else statement.bindLong(index, value as Long)
    }

    companion object {
        private const val ROW = "SELECT row_id, chat_id, message_timestamp, is_thread FROM personal_mentions"
        /**
         * Joins chats to chat_organizations by internal id to list the chat ids that belong to an
         * organization; callers either append a WHERE on organization_id or use the list whole.
         */
        private const val ORG_CHATS =
            "SELECT c.chat_id FROM chats c JOIN chat_organizations o ON o.chat_internal_id = c.internal_id"

        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS personal_mentions (row_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "chat_id TEXT NOT NULL, message_timestamp INTEGER NOT NULL, is_thread INTEGER NOT NULL, " +
            "UNIQUE (chat_id, message_timestamp))"
    }
}
