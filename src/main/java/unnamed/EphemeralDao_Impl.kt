package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil

/**
 * What Room generates for [EphemeralDao]: the ephemeral messages of a chat by their payload id, the payload_id
 * column of the messages table (MessageDao_Impl's).
 */
class EphemeralDao_Impl(private val database: RoomDatabase) : EphemeralDao() {

    override fun hasMessage(chatInternalId: Long, payloadId: String): Boolean {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT EXISTS(SELECT 1 FROM messages WHERE chat_internal_id = ? AND payload_id = ?)", 2,
        )
        statement.bindLong(1, chatInternalId)
        statement.bindString(2, payloadId)
        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, statement, false, null)
        try {
            return cursor.moveToFirst() && cursor.getLong(0) == 1L
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
