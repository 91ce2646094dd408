package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [MessageCountDao]: counts over MessageDao_Impl's messages table, and the chats table's
 * internal ids (ChatDao_Impl). Unread: a message of someone else ([ChatCursor.FLAG_OWN] unset) not marked read
 * (MessageDao.markReadUpTo).
 */
class MessageCountDao_Impl(private val database: RoomDatabase) : MessageCountDao() {

    override fun findInternalId(chatId: String): Long? = query("SELECT internal_id FROM chats WHERE chat_id = ?", chatId)

    override fun getMessageCount(): Int = query("SELECT COUNT(*) FROM messages")?.toInt() ?: 0

    override fun getUnreadMessages(): Int =
        query("SELECT COUNT(*) FROM messages WHERE is_read = 0 AND (flags & ${ChatCursor.FLAG_OWN}) = 0")?.toInt() ?: 0

    private fun query(sql: String, vararg args: String): Long? {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, value -> statement.bindString(i + 1, value) }
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
