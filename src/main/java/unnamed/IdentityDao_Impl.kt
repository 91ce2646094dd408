package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [IdentityDao] (MessagingDatabase.identityDao): the account type is the stored profile's
 * registration status (SettingsDao's personal_info); "" before the first sync.
 */
class IdentityDao_Impl(private val database: RoomDatabase) : IdentityDao() {

    override val tableName: String
        get() {
            val statement = RoomSQLiteQuery.acquire("SELECT registration_status FROM personal_info WHERE row_id = 1", 0)
            database.assertNotSuspendingTransaction()
            val cursor = query(database, statement, false, null)
            try {
                return if (cursor.moveToFirst()) cursor.getString(0) else ""
            } finally {
                cursor.close()
                statement.release()
            }
        }
}
