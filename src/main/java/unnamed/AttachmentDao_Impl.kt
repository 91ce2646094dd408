package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [AttachmentDao]: values read from the chat's row in the chats table (ChatDao_Impl's): its
 * public alias ("" when it has none), its info version (`version`) and last update version (`last_version`, the
 * last attach id), its internal id. An unknown chat reads 0.
 */
class AttachmentDao_Impl(private val database: RoomDatabase) : AttachmentDao() {

    override fun getAlias(internalId: Long): String =
        read("SELECT alias FROM chats WHERE internal_id = ?", internalId) { it.getString(0) } ?: ""

    override fun lastAttachId(chatId: String): Long =
        read("SELECT last_version FROM chats WHERE chat_id = ?", chatId) { it.getLong(0) } ?: 0L

    override fun getChatVersion(chatId: String): Long =
        read("SELECT version FROM chats WHERE chat_id = ?", chatId) { it.getLong(0) } ?: 0L

    override fun getChatVersion(chatInternalId: Long): Long =
        read("SELECT version FROM chats WHERE internal_id = ?", chatInternalId) { it.getLong(0) } ?: 0L

    override fun getInternalId(chatId: String): Long? =
        read("SELECT internal_id FROM chats WHERE chat_id = ?", chatId) { it.getLong(0) }

    private fun <T> read(sql: String, arg: Any, value: (android.database.Cursor) -> T): T? {
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        if (arg is Long) statement.bindLong(1, arg) else statement.bindString(1, arg as String)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) value(cursor) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
