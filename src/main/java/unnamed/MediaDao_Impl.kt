package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil

/** What Room generates for [MediaDao] (MessagingDatabase.mediaDao): the messenger's entry for each phone id. */
class MediaDao_Impl(private val database: RoomDatabase) : MediaDao() {

    override fun findContact(phoneId: String): PhoneEntry? {
        val statement = RoomSQLiteQuery.acquire("SELECT user_id, name, deleted FROM phones WHERE phone_id = ?", 1)
        statement.bindString(1, phoneId)
        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, statement, false, null)
        try {
            return if (cursor.moveToFirst()) PhoneEntry(cursor.getString(0), cursor.getString(1), cursor.getInt(2) != 0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    companion object {
        /** The table this DAO reads, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS phones (phone_id TEXT PRIMARY KEY NOT NULL, user_id TEXT, name TEXT, " +
            "deleted INTEGER NOT NULL DEFAULT 0)"
    }
}
