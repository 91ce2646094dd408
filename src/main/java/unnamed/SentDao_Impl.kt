package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [SentDao] (MessagingDatabase.sentDao): reads MessageDao's messages table (chat_internal_id,
 * message_id, message_timestamp); a message the server took holds its server timestamp, below the local ones.
 */
class SentDao_Impl(private val database: RoomDatabase) : SentDao() {

    override fun getSentTimestamp(chatInternalId: Long, messageId: String, maxTimestamp: Long): Long? {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT message_timestamp FROM messages WHERE chat_internal_id = ? AND message_id = ? AND message_timestamp < ? " +
                "ORDER BY message_timestamp DESC LIMIT 1", 3
        )
        statement.bindLong(1, chatInternalId)
        statement.bindString(2, messageId)
        statement.bindLong(3, maxTimestamp)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
