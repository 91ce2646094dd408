package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [ChatIdDao]: the internal ids handed to chat ids (MessagingDatabase's
 * getOrCreateChatInternalId), kept apart from the chats table so that no chat row is made for them.
 */
class ChatIdDao_Impl(private val database: RoomDatabase) : ChatIdDao() {

    override fun getInternalId(chatId: String): Long {
        val statement = RoomSQLiteQuery.acquire("SELECT internal_id FROM chat_internal_ids WHERE chat_id = ?", 1)
        statement.bindString(1, chatId)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun setInternalId(chatId: String, internalId: Long) {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement("INSERT OR REPLACE INTO chat_internal_ids (chat_id, internal_id) VALUES (?, ?)")
        statement.bindString(1, chatId)
        statement.bindLong(2, internalId)
        database.beginTransaction()
        try {
            statement.executeInsert()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS chat_internal_ids (chat_id TEXT PRIMARY KEY NOT NULL, internal_id INTEGER NOT NULL)"
    }
}
