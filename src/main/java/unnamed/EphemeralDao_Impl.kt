package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [EphemeralDao]: the ephemeral messages of a chat by their payload id, the payload_id
 * column of the messages table (MessageDao_Impl's); a record's timestamps and version are the row's (a pending row's
 * timestamps read 0).
 */
class EphemeralDao_Impl(private val database: RoomDatabase) : EphemeralDao() {

    override fun hasMessage(chatInternalId: Long, payloadId: String): Boolean {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT EXISTS(SELECT 1 FROM messages WHERE chat_internal_id = ? AND payload_id = ?)", 2,
        )
        statement.bindLong(1, chatInternalId)
        statement.bindString(2, payloadId)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return cursor.moveToFirst() && cursor.getLong(0) == 1L
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun findByPayloadId(chatInternalId: Long, payloadId: String): EphemeralDao.Record? {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT IFNULL(message_timestamp, 0), IFNULL(message_prev_history_id, 0), IFNULL(message_history_id, 0), message_version " +
                "FROM messages WHERE chat_internal_id = ? AND payload_id = ? ORDER BY msg_internal_id DESC LIMIT 1", 2,
        )
        statement.bindLong(1, chatInternalId)
        statement.bindString(2, payloadId)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return if (cursor.moveToFirst()) EphemeralDao.Record(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getLong(3)) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
