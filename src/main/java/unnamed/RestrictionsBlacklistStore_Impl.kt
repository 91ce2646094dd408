/*
 * Reads and writes the blacklist table through Room: each read acquires a pooled query, runs it on
 * a cursor and releases both in finally, while each write compiles a statement and runs it inside
 * one transaction, ending it and closing the statement even on failure. Only rows with blacklisted
 * = 1 count as blocked.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [RestrictionsBlacklistStore] (MessagingDatabase.userDao): the blacklist, one row per user. */
class RestrictionsBlacklistStore_Impl(private val database: RoomDatabase) : RestrictionsBlacklistStore() {

    override fun isBlacklisted(userId: String): Boolean {
        // COUNT(*) always gives one row, and because user_id is the primary key its value is 0 or
        // 1.
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM blacklist WHERE user_id = ? AND blacklisted = 1", 1)
        statement.bindString(1, userId)
        // Fails fast when called inside a suspending transaction, where this blocking query is not
        // allowed.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /** The caller owns the cursor (user_id, in insertion order) and closes it. */
    override fun queryBlacklist(): Cursor = database.query(RoomSQLiteQuery.acquire(BLACKLIST, 0))

    override val blacklist: List<String>
        get() {
            val statement = RoomSQLiteQuery.acquire(BLACKLIST, 0)
            database.assertNotSuspendingTransaction()
            val cursor = query(database, statement, false, null)
            try {
                // moveToNext starts from before the first row and reads each user_id in rowid
                // order; an empty table gives an empty list.
                return buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
            } finally {
                cursor.close()
                statement.release()
            }
        }

    override fun clearBlacklist() {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement("DELETE FROM blacklist")
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    override fun insertEntities(entities: List<BlacklistEntity>) {
        database.assertNotSuspendingTransaction()
        // INSERT OR REPLACE makes a repeated user_id overwrite its row, so the last entity given
        // for a user wins.
        val statement = database.compileStatement("INSERT OR REPLACE INTO blacklist (user_id, blacklisted) VALUES (?, ?)")
        database.beginTransaction()
        // All entities commit together: if one insert throws, setTransactionSuccessful is skipped
        // and endTransaction rolls every row back.
        try {
            for (entity in entities) {
                statement.bindString(1, entity.userId)
                statement.bindLong(2, if (entity.blacklisted) 1L else 0L)
                statement.executeInsert()
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    companion object {
        private const val BLACKLIST = "SELECT user_id FROM blacklist WHERE blacklisted = 1 ORDER BY rowid"

        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS blacklist (user_id TEXT PRIMARY KEY NOT NULL, blacklisted INTEGER NOT NULL)"
    }
}
