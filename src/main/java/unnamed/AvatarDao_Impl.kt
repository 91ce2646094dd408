/*
 * Reads the signed-in user's id with a blocking Room query on the personal_info table.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.yandex.messaging.core.net.entities.UserData

/** What Room generates for [AvatarDao] (MessagingDatabase.avatarDao): the signed-in user, from SettingsDao's personal_info. */
class AvatarDao_Impl(private val database: RoomDatabase) : AvatarDao() {

    override fun getCurrentUser(): UserData? {
        // The statement has no bind arguments and matches at most the single row whose row_id is
        // 1.
        val statement = RoomSQLiteQuery.acquire("SELECT user_id FROM personal_info WHERE row_id = 1", 0)
        // Room's check that this blocking query is not run inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            if (!cursor.moveToFirst()) return null
            // Only userId is filled in, so the other UserData fields keep their defaults.
            return UserData().apply { userId = cursor.getString(0) }
        } finally {
            // Runs even when reading throws, so the cursor is closed and the statement goes back
            // to Room's pool.
            cursor.close()
            statement.release()
        }
    }
}
