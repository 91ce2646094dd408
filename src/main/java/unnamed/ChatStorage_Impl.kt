/*
 * Reads and writes chat_roles through Room, one row per chat keyed by its internal id. Both
 * lookups go through read, which binds the arguments, opens a cursor and hands it to a block that
 * maps the first row; the cursor is then closed and the pooled query released. The insert compiles
 * its own statement and runs it in its own transaction.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [ChatStorage]: the user's role and rights in each chat, one row per chat. */
class ChatStorage_Impl(private val database: RoomDatabase) : ChatStorage() {

    override fun findChat(internalChatId: Long): InternalChatRole? =
        read("SELECT internal_chat_id, server_version, role, rights FROM chat_roles WHERE internal_chat_id = ?", internalChatId) {
            // Columns are read by position in the select's order, which matches InternalChatRole's
            // constructor order; a chat with no row gives null.
            if (it.moveToFirst()) InternalChatRole(it.getLong(0), it.getLong(1), it.getInt(2), it.getInt(3)) else null
        }

    override fun findServerId(internalChatId: Long): Long? =
        read("SELECT server_version FROM chat_roles WHERE internal_chat_id = ?", internalChatId) {
            if (it.moveToFirst()) it.getLong(0) else null
        }

    /**
     * INSERT OR REPLACE on the primary key overwrites the stored row of the same chat instead of
     * failing.
     */
    override fun insertChat(role: InternalChatRole) {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO chat_roles (internal_chat_id, server_version, role, rights) VALUES (?, ?, ?, ?)"
        )
        TaskDao_Impl.bind(statement, role.internalChatId, role.serverVersion, role.role, role.rights)
        database.beginTransaction()
        try {
            statement.executeInsert()
            database.setTransactionSuccessful()
        } finally {
            // The transaction ends and the statement closes even when the insert throws; without
            // setTransactionSuccessful the write is rolled back.
            database.endTransaction()
            statement.close()
        }
    }

    private fun <T> read(sql: String, vararg args: Any?, block: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        TaskDao_Impl.bind(statement, *args)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // The cursor is closed once the block returns, so the block must read what it needs
            // and must not keep the cursor.
            return block(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS chat_roles (internal_chat_id INTEGER PRIMARY KEY NOT NULL, " +
            "server_version INTEGER NOT NULL, role INTEGER NOT NULL, rights INTEGER NOT NULL)"
    }
}
