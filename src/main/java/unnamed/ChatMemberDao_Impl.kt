/*
 * Writes and reads the members table, keyed by chat internal id and user id. Each write compiles
 * its own statement, runs it inside runInTransaction and closes it afterwards. Reads go through
 * query, which releases the pooled RoomSQLiteQuery together with the cursor. A chat's members are
 * replaced by calling deleteMembers and then insertMember for each user inside one outer
 * runInTransaction, which the inner transactions join.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [ChatMemberDao] (MessagingDatabase.fileDao): the chats' members by user id with
 * their rights flags, in the order they were given. A chat's members are replaced in one transaction.
 */
class ChatMemberDao_Impl(private val database: RoomDatabase) : ChatMemberDao() {

    /**
     * Marks the transaction successful only when the block returns normally; if the block throws,
     * endTransaction rolls back everything written inside it.
     */
    override fun runInTransaction(block: ChatMemberDao.() -> Unit) {
        database.beginTransaction()
        try {
            block()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun deleteMembers(chatId: Long): Int {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement("DELETE FROM members WHERE internal_chat_id = ?")
        statement.bindLong(1, chatId)
        // executeUpdateDelete gives the number of rows removed, which is 0 when the chat had no
        // members.
        var deleted = 0
        try {
            runInTransaction { deleted = statement.executeUpdateDelete() }
        } finally {
            statement.close()
        }
        return deleted
    }

    override fun insertMember(member: MemberEntity): Long {
        database.assertNotSuspendingTransaction()
        // INSERT OR REPLACE on the (internal_chat_id, user_id) key means that inserting a user who
        // is already in the chat replaces that row, overwriting its flags and sort order.
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO members (internal_chat_id, user_id, flags, sort_order) VALUES (?, ?, ?, ?)"
        )
        statement.bindLong(1, member.internalChatId)
        statement.bindString(2, member.userId)
        statement.bindLong(3, member.flags)
        statement.bindLong(4, member.sortOrder)
        var rowId = -1L
        try {
            runInTransaction { rowId = statement.executeInsert() }
        } finally {
            statement.close()
        }
        return rowId
    }

    override fun getMemberIds(chatId: Long): List<String> {
        // The ids are ordered by the implicit rowid, not by the sort_order column.
        val statement = RoomSQLiteQuery.acquire("SELECT user_id FROM members WHERE internal_chat_id = ? ORDER BY rowid", 1)
        statement.bindLong(1, chatId)
        return query(statement) { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getString(0)) } }
    }

    /** The member's flags, 0 when the user is not a member. */
    override fun getMemberFlags(chatId: Long, userId: String): Int {
        val statement = RoomSQLiteQuery.acquire("SELECT flags FROM members WHERE internal_chat_id = ? AND user_id = ?", 2)
        statement.bindLong(1, chatId)
        statement.bindString(2, userId)
        return query(statement) { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    /**
     * Shared by both reads: the block sees the cursor only before it is closed, so it must copy
     * out the values it needs.
     */
    private fun <T> query(statement: RoomSQLiteQuery, block: (android.database.Cursor) -> T): T {
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return block(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS members (internal_chat_id INTEGER NOT NULL, user_id TEXT NOT NULL, " +
            "flags INTEGER NOT NULL, sort_order INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (internal_chat_id, user_id))"
    }
}
