/*
 * Reads and writes the sharing table through Room. Three cursor queries return whole rows with the
 * newest sort time first, three counts answer by user, chat or organization, and two writes update
 * a display name or insert a row. Each read acquires a pooled RoomSQLiteQuery, binds String or
 * Long arguments by position and checks that no suspending transaction is open. Each write
 * compiles its own statement and runs it inside its own transaction.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [ChatSortDao]: the sharing targets, chat rows and user rows (no chat id) per organization,
 * newest sort time first. The cursors hold the table's columns; the caller closes them.
 */
class ChatSortDao_Impl(private val database: RoomDatabase) : ChatSortDao() {

    /**
     * Returns the rows of one organization, chat rows and user rows alike; sort_time defaults to
     * -1, so rows stored without one come last.
     */
    override fun queryByOrg(orgId: Long): Cursor = query("$ROW WHERE org_id = ? ORDER BY sort_time DESC", orgId)

    /**
     * Keeps only rows with a chat id, so rows that hold only a user are left out.
     */
    override fun queryRecent(): Cursor = query("$ROW WHERE chat_id IS NOT NULL ORDER BY sort_time DESC")

    override fun queryAll(): Cursor = query("$ROW ORDER BY sort_time DESC")

    /**
     * True as soon as one row matches both values; a user stored only under another organization
     * gives false.
     */
    override fun hasUser(userId: String, orgId: Long): Boolean =
        count("SELECT COUNT(*) FROM sharing WHERE user_id = ? AND org_id = ?", userId, orgId) > 0

    override fun countByChat(chatId: String): Int = count("SELECT COUNT(*) FROM sharing WHERE chat_id = ?", chatId)

    override fun countByUser(userId: String): Int = count("SELECT COUNT(*) FROM sharing WHERE user_id = ?", userId)

    /**
     * Returns the number of rows changed, which is 0 when no row has that user in that
     * organization; a null name is bound as SQL NULL and clears the stored name.
     */
    override fun updateUser(userId: String, orgId: Long, displayName: String?): Int {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement("UPDATE sharing SET display_name = ? WHERE user_id = ? AND org_id = ?")
        if (displayName == null) statement.bindNull(1) else statement.bindString(1, displayName)
        statement.bindString(2, userId)
        statement.bindLong(3, orgId)
        // The finally block always ends the transaction, which rolls the write back if
        // setTransactionSuccessful was not reached, and closes the statement even when the update
        // throws.
        database.beginTransaction()
        try {
            val updated = statement.executeUpdateDelete()
            database.setTransactionSuccessful()
            return updated
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    override fun insertEntity(entity: SharingEntity): Long {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO sharing (row_id, chat_id, user_id, org_id, display_name, sort_time) VALUES (?, ?, ?, ?, ?, ?)"
        )
        // A null row id binds NULL, so the AUTOINCREMENT key assigns a new one; a set id makes
        // INSERT OR REPLACE drop the row holding that id and write this one in its place.
        if (entity.rowId == null) statement.bindNull(1) else statement.bindLong(1, entity.rowId.toLong())
        if (entity.chatId == null) statement.bindNull(2) else statement.bindString(2, entity.chatId)
        if (entity.userId == null) statement.bindNull(3) else statement.bindString(3, entity.userId)
        statement.bindLong(4, entity.orgId)
        if (entity.displayName == null) statement.bindNull(5) else statement.bindString(5, entity.displayName)
        statement.bindLong(6, entity.sortTime)
        database.beginTransaction()
        try {
            // The returned value is the stored row's id, including one the key just assigned.
            val rowId = statement.executeInsert()
            database.setTransactionSuccessful()
            return rowId
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    /**
     * The cursor is returned still open, and closing it is the caller's task.
     */
    private fun query(sql: String, vararg args: Any): Cursor {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        bind(statement, args)
        database.assertNotSuspendingTransaction()
        return query(database, statement, false, null)
    }

    private fun count(sql: String, vararg args: Any): Int {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        bind(statement, args)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // A query that yields no row gives 0.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Positions are 1-based, so args[0] fills the first "?"; an argument that is not a String must
     * be a Long, or the cast throws.
     */
    private fun bind(statement: RoomSQLiteQuery, args: Array<out Any>) {
        args.forEachIndexed { i, value ->
            if (value is String) statement.bindString(i + 1, value) else statement.bindLong(i + 1, value as Long)
        }
    }

    companion object {
        /**
         * The columns are listed in the table's order, so a cursor's columns 0 to 5 are row_id,
         * chat_id, user_id, org_id, display_name and sort_time.
         */
        private const val ROW = "SELECT row_id, chat_id, user_id, org_id, display_name, sort_time FROM sharing"

        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS sharing (row_id INTEGER PRIMARY KEY AUTOINCREMENT, chat_id TEXT, " +
            "user_id TEXT, org_id INTEGER NOT NULL, display_name TEXT, sort_time INTEGER NOT NULL DEFAULT -1)"
    }
}
