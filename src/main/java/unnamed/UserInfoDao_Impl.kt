/*
 * Implements UserInfoDao with hand-written SQL on the users table whose schema TABLE holds. Reads
 * bind the guid into a pooled RoomSQLiteQuery and map only the first row. Writes go through write,
 * which runs one statement inside its own transaction and returns the count of rows it changed.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [UserInfoDao] (MessagingDatabase.userInfoDao): the stored users, one row per guid. */
class UserInfoDao_Impl(private val database: RoomDatabase) : UserInfoDao() {

    override fun getUserInfo(guid: String): MessengerUserInfo? {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT user_guid, display_name, avatar_url, is_registered, is_contact, contact_id, lookup_key, personal_info " +
                "FROM users WHERE user_guid = ?", 1
        )
        statement.bindString(1, guid)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // No row for the guid gives null; the finally block still closes the cursor and
            // releases the pooled statement.
            if (!cursor.moveToFirst()) return null
            // Columns map by index in the SELECT order. is_registered and is_contact become true
            // when non-zero, and a NULL contact_id stays null rather than becoming 0.
            return MessengerUserInfo(
                cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3) != 0, cursor.getInt(4) != 0,
                if (cursor.isNull(5)) null else cursor.getLong(5), cursor.getString(6), cursor.getString(7),
            )
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun saveUser(guid: String, displayName: String?, avatarUrl: String?) {
        // An upsert in two steps, each committed in its own transaction. First, the insert adds a
        // row with an empty name only when the guid is new, because display_name is NOT NULL. Then
        // the update fills in whatever was passed. For example, saveUser(g, null, url) on a new
        // guid leaves display_name as '' and sets avatar_url.
        write("INSERT OR IGNORE INTO users (user_guid, display_name) VALUES (?, '')", guid)
        write(
            "UPDATE users SET display_name = COALESCE(?, display_name), avatar_url = COALESCE(?, avatar_url) WHERE user_guid = ?",
            displayName, avatarUrl, guid,
        )
    }

    /**
     * Returns the number of users rows deleted; a phone id with no matching user gives 0.
     */
    override fun deleteByPhone(phoneId: String): Int =
        write("DELETE FROM users WHERE user_guid IN (SELECT user_id FROM phones WHERE phone_id = ?)", phoneId)

    /**
     * setTransactionSuccessful runs only after the statement executes, so a throwing statement
     * ends the transaction without a commit. use closes the compiled statement either way.
     */
    private fun write(sql: String, vararg args: Any?): Int {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            return database.compileStatement(sql).use { statement ->
                TaskDao_Impl.bind(statement, *args)
                statement.executeUpdateDelete()
            }.also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /** The table this DAO reads, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS users (user_guid TEXT PRIMARY KEY NOT NULL, display_name TEXT NOT NULL, " +
            "avatar_url TEXT, is_registered INTEGER NOT NULL DEFAULT 1, is_contact INTEGER NOT NULL DEFAULT 0, contact_id INTEGER, " +
            "lookup_key TEXT, personal_info TEXT)"
    }
}
