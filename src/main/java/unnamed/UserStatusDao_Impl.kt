/*
 * Implements UserStatusDao with hand-written SQL on user_statuses, which holds one row per guid
 * because the guid column in TABLE is UNIQUE. getByGuid maps the first matching row from a pooled
 * RoomSQLiteQuery, and save writes inside a transaction of its own.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [UserStatusDao] (MessagingDatabase.stickerDao): the users' statuses, one row per guid. */
class UserStatusDao_Impl(private val database: RoomDatabase) : UserStatusDao() {

    override fun getByGuid(guid: String): UserStatusEntity? {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT internal_id, guid, timestamp, availability, notification_mode, duration, custom_text, custom_emoji " +
                "FROM user_statuses WHERE guid = ?", 1
        )
        statement.bindString(1, guid)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            if (!cursor.moveToFirst()) return null
            // Columns follow the SELECT order: internal_id, guid and timestamp, then availability,
            // notification_mode and duration as ints, then the two nullable custom texts.
            return UserStatusEntity(
                cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
                cursor.getString(6), cursor.getString(7),
            )
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun save(status: UserStatusEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // internal_id is left out so AUTOINCREMENT assigns it. INSERT OR REPLACE on the UNIQUE
            // guid deletes the existing row and inserts a new one, so a saved status gets a fresh
            // internal_id.
            database.compileStatement(
                "INSERT OR REPLACE INTO user_statuses (guid, timestamp, availability, notification_mode, duration, " +
                    "custom_text, custom_emoji) VALUES (?, ?, ?, ?, ?, ?, ?)"
            ).use { statement ->
                with(status) {
                    // The argument order must match the seven placeholders in the column list
                    // above.
                    TaskDao_Impl.bind(statement, guid, timestamp, availability, notificationMode, duration, customText, customEmoji)
                }
                statement.executeInsert()
            }
            // Reached only when the insert did not throw; otherwise endTransaction rolls the write
            // back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /** The table this DAO reads, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS user_statuses (internal_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "guid TEXT NOT NULL UNIQUE, timestamp INTEGER NOT NULL, availability INTEGER NOT NULL, " +
            "notification_mode INTEGER NOT NULL, duration INTEGER NOT NULL DEFAULT 0, custom_text TEXT, custom_emoji TEXT)"
    }
}
