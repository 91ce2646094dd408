package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil

/** What Room generates for [ChatsDao]: the chats table's lookup by chat id (the table is ChatDao_Impl's). */
class ChatsDao_Impl(private val database: RoomDatabase) : ChatsDao() {

    override fun getChatInternalId(chatId: String): Long? {
        val statement = RoomSQLiteQuery.acquire("SELECT internal_id FROM chats WHERE chat_id = ?", 1)
        statement.bindString(1, chatId)
        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, statement, false, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
