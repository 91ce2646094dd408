/*
 * Keeps one timestamp per chat in chat_read_markers. insert writes with INSERT OR REPLACE on the
 * chat internal id, so a later insert for the same chat overwrites the earlier one. findTimestamp
 * reads the value back.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [ChatReadMarkerStore]: each chat's read marker, one row per chat (a new one replaces it). */
class ChatReadMarkerStore_Impl(private val database: RoomDatabase) : ChatReadMarkerStore {

    override fun insert(entity: ChatTimestamp) {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement("INSERT OR REPLACE INTO chat_read_markers (chat_internal_id, timestamp) VALUES (?, ?)")
        statement.bindLong(1, entity.chatInternalId)
        statement.bindLong(2, entity.timestamp)
        // The write runs in its own transaction, which is committed only once
        // setTransactionSuccessful is reached.
        database.beginTransaction()
        try {
            statement.executeInsert()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    override fun findTimestamp(chatInternalId: Long): Long? {
        val statement = RoomSQLiteQuery.acquire("SELECT timestamp FROM chat_read_markers WHERE chat_internal_id = ?", 1)
        statement.bindLong(1, chatInternalId)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // Returns null only when no marker was ever stored for the chat. A stored timestamp of
            // 0 still comes back as 0, because the column is NOT NULL.
            return if (cursor.moveToFirst()) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS chat_read_markers (chat_internal_id INTEGER PRIMARY KEY NOT NULL, timestamp INTEGER NOT NULL)"
    }
}
