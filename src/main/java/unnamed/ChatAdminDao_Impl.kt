/*
 * Stores and reads a chat's admin user ids in the chat_admin table through a RoomDatabase, on the
 * caller's thread. Writes compile a statement, run it inside runInTransaction, then close the
 * statement. runInTransaction opens a database transaction around ChatAdminDao's own
 * runInTransaction and commits only if that block returns without throwing. getAdmins reads
 * through a pooled RoomSQLiteQuery and returns ids ordered by sort_order, then by rowid.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [ChatAdminDao]: the chat_admin table its queries name, a chat's admins by user id. */
class ChatAdminDao_Impl(private val database: RoomDatabase) : ChatAdminDao() {

    override fun insertAdmin(adminEntity: AdminEntity?): Long {
        // A null entity writes nothing and returns -1, the value executeInsert also reports when
        // no row was inserted.
        if (adminEntity == null) return -1L
        database.assertNotSuspendingTransaction()
        // The key is (internal_chat_id, user_id), so OR REPLACE swaps out an existing admin's row,
        // taking its new sort_order and a new rowid, instead of failing.
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO chat_admin (internal_chat_id, user_id, sort_order) VALUES (?, ?, ?)"
        )
        statement.bindLong(1, adminEntity.internalChatId)
        statement.bindString(2, adminEntity.userId)
        statement.bindLong(3, adminEntity.sortOrder)
        var rowId = -1L
        try {
            // rowId is set from inside the lambda; the ChatAdminDao the lambda receives is not
            // used.
            runInTransaction { rowId = statement.executeInsert() }
        } finally {
            statement.close()
        }
        return rowId
    }

    override fun runInTransaction(block: (ChatAdminDao) -> Unit) {
        database.beginTransaction()
        try {
            super.runInTransaction(block)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getAdmins(chatId: Long): List<String?>? {
        // Rows with equal sort_order (default 0) fall back to rowid, so for (sort 0, rowid 5) and
        // (sort 0, rowid 2) the rowid 2 admin comes first.
        val statement = RoomSQLiteQuery.acquire("select user_id from chat_admin where internal_chat_id = ? ORDER BY sort_order, rowid", 1)
        statement.bindLong(1, chatId)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return buildList { while (cursor.moveToNext()) add(if (cursor.isNull(0)) null else cursor.getString(0)) }
        } finally {
            // The cursor is closed before the query goes back to Room's pool, and both steps run
            // even when reading throws.
            cursor.close()
            statement.release()
        }
    }

    override fun deleteAdmins(chatId: Long): Int {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement("delete from chat_admin where internal_chat_id = ?")
        statement.bindLong(1, chatId)
        var deleted = 0
        try {
            // The count of deleted rows is 0 when the chat has no admins.
            runInTransaction { deleted = statement.executeUpdateDelete() }
        } finally {
            statement.close()
        }
        return deleted
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS chat_admin (internal_chat_id INTEGER NOT NULL, user_id TEXT NOT NULL, " +
            "sort_order INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (internal_chat_id, user_id))"
    }
}
